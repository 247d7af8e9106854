/*
 * Click handler that, on any tap of the view it is attached to, runs the held history activity's
 * back-press handling.
 */
package app.history;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;

import kotlin.jvm.internal.Intrinsics;

    public final class BackArrowListener implements View.OnClickListener {
        public final LocHistoryActivity activity;
        public BackArrowListener(LocHistoryActivity activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view)
        {
            LocHistoryActivity activity = this.activity;
            int flags = LocHistoryActivity.flags;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The tap goes through the activity's own back-press path, so it acts the same as the
            // system back button.
            activity.onBackPressed();
        }
    }
