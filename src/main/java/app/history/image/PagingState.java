/*
 * Coroutine scope for loading the next page of images, holding the paging counters read by
 * LoadNextPageCoroutine. Coroutines run on the main dispatcher under this scope's own job.
 */
package app.history.image;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

public final class PagingState implements kotlinx.coroutines.CoroutineScope {
    public int lastIndex;
    public int pageCount;
    public kotlinx.coroutines.Job job;
    public WeakReference<HisSentImageFragment> activityRef;
    public HisSentImageFragment activity;

    public PagingState(HisSentImageFragment context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Both counters start at -1; LoadNextPageCoroutine starts at pageCount - 1, so pageCount
        // must be set before a page is loaded.
        this.lastIndex = -1;
        this.pageCount = -1;
        this.job = FileUtils.newJob(null, 1, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.activityRef = new WeakReference<>(context);
        // activity is read from the weak reference once, at construction.
        this.activity = this.activityRef.get();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
