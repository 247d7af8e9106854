/*
 * Coroutine scope that carries a fragment and a list of FileItem objects for ListLoader to copy.
 * Its context combines the main dispatcher with the scope's own job, so work launched in it runs
 * on the Android main thread and is cancelled with that job.
 */
package app.history.sent;

import app.coroutines.util.FileUtils;

import app.filelist.model.FileItem;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

    public final class ListScope implements CoroutineScope {
        /**
         * Each scope gets its own job; ListObserver then overwrites this field with the Job
         * returned by launch.
         */
        public Job job = FileUtils.createJob(null, 1, null);
        public List<FileItem> items;
        public HisSentAppFrag activity;

         public WeakReference<HisSentAppFrag> activityReference;

        public ListScope(HisSentAppFrag context, List<FileItem> items){
            Intrinsics.checkNotNullParameter(context, "context");
            this.items=items;
            this.activityReference = new WeakReference<>(context);
            // The weak reference is read once, right after it is made, and the fragment is kept in
            // a strong field. The fragment therefore stays reachable for as long as the scope
            // does.
            this.activity = activityReference.get();
        }

            @Override
            public CoroutineContext getCoroutineContext() {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            return kotlinx.coroutines.Dispatchers.getMain().plus((CoroutineContext)this.job);
        }
    }
