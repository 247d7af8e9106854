/*
 * Observer for the fragment's file list. On the emission that brings the fragment's listIndex
 * counter to 1, it launches ListScopeTask on a new ListScope that holds the emitted list. Every
 * other emission only increments the counter.
 */
package app.history.sent;

import androidx.lifecycle.Observer;

import app.coroutines.util.FileUtils;

import app.filelist.model.FileItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

    public final class ListObserver implements Observer {
        public final HisSentAppFrag activity;

        public ListObserver(HisSentAppFrag activity){
            this.activity=activity;
        }

        @Override
        public final void onChanged(Object value)
        {
            HisSentAppFrag activity = this.activity;
            List<FileItem> items = (List) value;
            int defaultMode = HisSentAppFrag.firstLoad;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ++activity.listIndex;
            // The launch depends on the counter equalling exactly 1. With a counter starting at 0,
            // only the first emission loads; a second one makes it 2 and is ignored.
            if (activity.listIndex == 1) {
                ListScope scope = new ListScope(activity, items);
                scope.job = FileUtils.launch(scope, null, 0, new ListScopeTask(scope, null), 3, null);
            }

        }
    }
