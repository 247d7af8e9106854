package app.history.sent;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Dismisses the sent apps fragment's delete dialog. No task is started and no selection
     * changes.
     */
    public final class CloseClickListener implements View.OnClickListener {
        public final SentAppsFragment activity;

        public CloseClickListener(SentAppsFragment activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view) {
            SentAppsFragment activity = this.activity;
            int defaultMode = SentAppsFragment.defaultMode;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getDelAlertDialog().dismiss();
        }
    }
