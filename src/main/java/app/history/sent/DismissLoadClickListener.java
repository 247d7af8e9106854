/*
 * Click handler that launches SelectAllScopeTask in a new SelectAllScope for the app list
 * fragment, then closes the fragment's alert dialog.
 */
package app.history.sent;

import android.view.View;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

    public final class DismissLoadClickListener implements View.OnClickListener {
        public final AppListFragment fragment;

        public DismissLoadClickListener(AppListFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public final void onClick(View view) {
            AppListFragment fragment = this.fragment;
            int notSet = AppListFragment.NOT_SET;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SelectAllScope scope = new SelectAllScope(fragment);
            // launch returns without waiting, so the dialog below closes while the task may still
            // be running. The returned Job is kept in the scope's job field.
            scope.job = FileUtils.launch(scope, null, 0, new SelectAllScopeTask(scope, null), 3, null);
            fragment.getDelAlertDialog().dismiss();
        }
    }
