/*
 * Coroutine scope for a HisSentImageFragment: coroutines launched in it run on the main dispatcher
 * under the holder's own job, so cancelling that job cancels them all.
 */
package app.history.image;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

public final class ActivityScopeHolder implements kotlinx.coroutines.CoroutineScope {
    public kotlinx.coroutines.Job job;
    public WeakReference<HisSentImageFragment> activityRef;
    public HisSentImageFragment activity;

    public ActivityScopeHolder(HisSentImageFragment context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Each holder gets a new job, so cancelling one holder leaves other holders' coroutines
        // running.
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
