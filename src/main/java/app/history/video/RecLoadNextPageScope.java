/*
 * Coroutine scope for the paging task: main dispatcher plus its own job, the fragment to page, and
 * page counters that the page-load coroutine reads.
 */
package app.history.video;

import app.coroutines.util.FileUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class RecLoadNextPageScope implements CoroutineScope {
    public int previousPage = -1;
    /**
     * The load coroutine subtracts one to get its start index, so 1 gives index 0; with this
     * default of -1 the start index would be -2.
     */
    public int currentPage = -1;
    /**
     * A separate job per scope, so cancelling it cancels only the paging work launched here.
     */
    public Job job = FileUtils.createJob$default((Job) null, 1, (Object)null);
    public WeakReference<VideoListFragment> activityReference;
    public VideoListFragment activity;

    @Override
    public CoroutineContext getCoroutineContext() {
        // main dispatcher plus this scope's own job
        return Dispatchers.getMain().plus(this.job);
    }

    /**
     * The fragment is read back from the weak reference just after it is stored, so the non-null
     * check passes; activity then keeps a strong reference while the scope lives.
     */
    public RecLoadNextPageScope(VideoListFragment context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.activityReference = new WeakReference(context);
        context = (VideoListFragment)this.activityReference.get();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNullExpressionValue(context, "activityReference.get()!!");
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.activity = context;
    }
}
