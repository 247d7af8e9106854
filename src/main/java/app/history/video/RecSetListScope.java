/*
 * Coroutine scope for the list-loading task: main dispatcher plus its own job, and the fragment
 * whose video list the loader fills.
 */
package app.history.video;

import app.coroutines.util.FileUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class RecSetListScope implements CoroutineScope {
    /**
     * A separate job per scope, so cancelling it cancels only the load launched here.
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
     * The fragment is read back from the weak reference right after it is stored, so the non-null
     * check passes; activity then keeps a strong reference while the scope lives.
     */
    public RecSetListScope(VideoListFragment context) {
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
