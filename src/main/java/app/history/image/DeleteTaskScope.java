/*
 * Coroutine scope for the delete task: it holds the recent-images fragment that
 * DeleteSelectedDataTask reads, plus a Job of its own. The fragment is read out of the weak
 * reference once, in the constructor.
 */
package app.history.image;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class DeleteTaskScope implements CoroutineScope {
    public WeakReference<RecentImagesFragment> activityRef;
    public Job job;
    public RecentImagesFragment activity;

    public DeleteTaskScope(RecentImagesFragment recentImagesFragment) {
        Intrinsics.checkNotNullParameter(recentImagesFragment, "context");
        this.job = FileUtils.createJob(null, 1, null);
        Intrinsics.checkNotNullParameter(recentImagesFragment, "<set-?>");
        WeakReference<RecentImagesFragment> weakReference = new WeakReference<>(recentImagesFragment);
        this.activityRef = weakReference;
        this.activity = weakReference.get();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Work launched here runs on the main dispatcher and is cancelled together when job is
        // cancelled.
        return Dispatchers.getMain().plus(this.job);
    }
}
