/*
 * Click handler that only dismisses the app list fragment's alert dialog, returned by
 * getDelAlertDialog.
 */
package app.history.sent;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

    public final class DismissClickListener implements View.OnClickListener {
        public final AppListFragment fragment;

        public DismissClickListener(AppListFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public final void onClick(View view) {
            AppListFragment fragment = this.fragment;
            int notSet = AppListFragment.NOT_SET;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // No task is launched here, unlike the handler that starts SelectAllScopeTask before
            // dismissing.
            fragment.getDelAlertDialog().dismiss();
        }
    }
