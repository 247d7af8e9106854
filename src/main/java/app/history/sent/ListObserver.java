package app.history.sent;

import androidx.lifecycle.Observer;

import app.coroutines.util.FileUtils;

import app.filetransfer.sender.apps.AppInfo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

    /**
     * Loads the observed app list only on the first emission. listIndex counts every change, and
     * the load starts only when it reaches 1, so later updates are ignored.
     */
    public final class ListObserver implements Observer {
        public final SentAppsFragment activity;

        public ListObserver(SentAppsFragment activity){
            this.activity=activity;
        }

        @Override
        public final void onChanged(Object value)
        {
            SentAppsFragment activity = this.activity;
            List<AppInfo> items = (List) value;
            int defaultMode = SentAppsFragment.defaultMode;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ++activity.listIndex;
            if (activity.listIndex == 1) {
                ListScope scope = new ListScope(activity, items);
                scope.job = FileUtils.launch(scope, null, 0, new ListScopeTask(scope, null), 3, null);
            }

        }
    }
