/*
 * Coroutine scope that holds paging state for a fragment: page and start indices, both starting at
 * -1, and a job that groups the coroutines launched in it.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;

public final class PageLoadScope implements kotlinx.coroutines.CoroutineScope {
    public kotlinx.coroutines.Job job;
    public int pageIndex;
    public int startIndex;
    public VideosFragment activity;
    public WeakReference<VideosFragment> activityRef;

    public PageLoadScope(VideosFragment videosFragment) {
        Intrinsics.checkNotNullParameter(videosFragment, "context");
        this.startIndex = -1;
        this.pageIndex = -1;
        this.job = FileUtils.createJob$default(null, 1, null);
        Intrinsics.checkNotNullParameter(videosFragment, "<set-?>");
        // The weak reference is read back at once, so activity holds a strong reference to the
        // same fragment from construction onward.
        this.activity = (VideosFragment) (this.activityRef = new WeakReference<>(videosFragment)).get();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Coroutines launched in this scope run on the main dispatcher as children of job, so
        // cancelling job cancels all of them.
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
