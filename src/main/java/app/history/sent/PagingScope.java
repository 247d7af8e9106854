/*
 * Coroutine scope that holds a fragment and paging positions for NextPageLoader, which reads
 * currentIndex and the fragment's lists. Its context combines the main dispatcher with the scope's
 * own job.
 */
package app.history.sent;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

    public final class PagingScope implements CoroutineScope {
        public WeakReference<HisSentAppFrag> activityReference;
        public int currentIndex;
        public int fromIndex;
        public HisSentAppFrag activity;

        public Job job;

        public PagingScope(HisSentAppFrag context){
            this.fromIndex = -1;
            // Both positions start at -1. NextPageLoader begins its window at currentIndex minus
            // one, so currentIndex has to be set before a launch.
            this.currentIndex = -1;
            // A new job per scope, which the returned coroutine context combines with the main
            // dispatcher.
            job = FileUtils.createJob(null, 1, null);
            Intrinsics.checkNotNullParameter(context, "context");
            this.activityReference = new WeakReference(context);
            // The weak reference is dereferenced immediately, so the strong field holds the
            // fragment passed in.
            this.activity = (HisSentAppFrag)activityReference.get();
        }

           @Override
           public CoroutineContext getCoroutineContext()   {
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            return kotlinx.coroutines.Dispatchers.getMain().plus((CoroutineContext)this.job);
        }
    }
