/*
 * Coroutine scope for loading the next page of recent images. LoadNextPageTask reads the fragment
 * and pageIndex from it, and launched work is tied to the scope's own Job.
 */
package app.history.image;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class LoadNextPageScope implements CoroutineScope {
    public WeakReference<RecentImagesFragment> activityRef;
    public Job job;
    public RecentImagesFragment activity;
    public int lastPage;
    public int pageIndex;

    public LoadNextPageScope(RecentImagesFragment recentImagesFragment) {
        Intrinsics.checkNotNullParameter(recentImagesFragment, "context");
        // Both page fields start at -1 and stay there unless they are set before the task runs;
        // LoadNextPageTask reads pageIndex as its starting point.
        this.lastPage = -1;
        this.pageIndex = -1;
        this.job = FileUtils.createJob(null, 1, null);
        Intrinsics.checkNotNullParameter(recentImagesFragment, "<set-?>");
        WeakReference<RecentImagesFragment> weakReference = new WeakReference<>(recentImagesFragment);
        this.activityRef = weakReference;
        this.activity = weakReference.get();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Main dispatcher plus this scope's job, so cancelling job stops the page load.
        return Dispatchers.getMain().plus(this.job);
    }
}
