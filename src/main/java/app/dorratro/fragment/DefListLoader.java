/*
 * Holds a bucket-loaded event and a strong reference to a VideoBucketFragment so that a coroutine
 * can rebuild that fragment's bucket list from the event. It also acts as the coroutine scope for
 * that work. Its context joins the main dispatcher with this loader's job, so the work runs on the
 * main thread and cancelling the job cancels it.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketsLoadedEvent;

public final class DefListLoader implements kotlinx.coroutines.CoroutineScope {
    /**
     * Starts as a fresh job from the constructor. StartLoadRunnable then overwrites it with the
     * job that launching the load returns.
     */
    public kotlinx.coroutines.Job job;
    public BucketsLoadedEvent defList;
    public WeakReference<VideoBucketFragment> activityRef;
    public VideoBucketFragment activity;

    public DefListLoader(final VideoBucketFragment activity, final BucketsLoadedEvent buckLoadEvent) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(buckLoadEvent, "defList");
        this.job = FileUtils.newJob(null, 1, null);
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        Intrinsics.checkNotNullParameter(buckLoadEvent, "<set-?>");
        this.defList = buckLoadEvent;
        this.activityRef = new WeakReference<>(activity);
        // The weak reference is read straight away, while the caller still holds the fragment, so
        // get() returns it; the fragment is then kept strongly in activity.
        VideoBucketFragment fragment = this.activityRef.get();
        Intrinsics.checkNotNullExpressionValue(fragment, "activityReference.get()!!");
        this.activity = fragment;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Coroutines launched in this scope run on the main dispatcher under this.job.
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
