/*
 * Click handler that asks the sent-apps fragment to show its delete dialog and ignores any
 * exception raised while doing so.
 */
package app.history.sent;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

    public final class RetryClickListener implements View.OnClickListener {
        public final HisSentAppFrag activity;

        public RetryClickListener(HisSentAppFrag activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view) {
            HisSentAppFrag activity = this.activity;
            int defaultMode = HisSentAppFrag.firstLoad;
            Intrinsics.checkNotNullParameter(activity, "this$0");

            try {
                // Any exception from showing the dialog is swallowed without logging, so the tap
                // ends quietly.
                activity.showDeleteDialog();
            } catch (Exception ignored) {
            }

        }
    }
