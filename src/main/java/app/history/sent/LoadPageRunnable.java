/*
 * Runnable that, each time it runs, starts SetListAtStartTask in a fresh SetListAtStartScope for
 * the app list fragment.
 */
package app.history.sent;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

    public final class LoadPageRunnable implements Runnable {
        public final AppListFragment fragment;
        public LoadPageRunnable(AppListFragment fragment){
            this.fragment=fragment;
        }

        @Override
        public final void run()
        {
            AppListFragment fragment = this.fragment;
            int notSet = AppListFragment.NOT_SET;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            SetListAtStartScope scope = new SetListAtStartScope(fragment);
            // Every run creates a new scope and stores the launched Job on it, so running it twice
            // starts two independent tasks.
            scope.job = FileUtils.launch(scope, null, 0, new SetListAtStartTask(scope, null), 3, null);
        }
    }
