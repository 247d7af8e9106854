/*
 * Click handler that launches ActivityScopeTask in a new ActivityScope for the fragment and then
 * dismisses the fragment's alert dialog.
 */
package app.history.sent;

import android.view.View;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

    public final class LoadDialogClickListener implements View.OnClickListener{
        public final HisSentAppFrag activity;

        public LoadDialogClickListener(HisSentAppFrag activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view) {
            HisSentAppFrag activity = this.activity;
            int defaultMode = HisSentAppFrag.firstLoad;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ActivityScope scope = new ActivityScope(activity);
            // launch does not block. The dialog closes right after, while the task runs on the
            // scope's main-dispatcher context.
            scope.job = FileUtils.launch(scope, null, 0, new ActivityScopeTask(scope, null), 3, null);
            activity.getDelAlertDialog().dismiss();
        }
    }
