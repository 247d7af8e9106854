/*
 * Click handler that only dismisses the fragment's alert dialog, returned by getDelAlertDialog.
 */
package app.history.sent;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

    public final class CloseClickListener implements View.OnClickListener {
        public final HisSentAppFrag activity;

        public CloseClickListener(HisSentAppFrag activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view) {
            HisSentAppFrag activity = this.activity;
            int defaultMode = HisSentAppFrag.firstLoad;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // No task is launched here, unlike the handler that starts ActivityScopeTask before
            // dismissing.
            activity.getDelAlertDialog().dismiss();
        }
    }
