/*
 * Coroutine scope for page loading, tied to one AudioRecentFragment, running its coroutines on the
 * main dispatcher under its own job. Besides the weak and plain fragment references, it carries
 * two page counters that both start at -1. LoadNextPageCoroutine2 reads currentPage to find where
 * its copy starts.
 */
package app.history.audio;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;

public final class LoadNextPageScope implements CoroutineScope {
    public WeakReference<AudioRecentFragment> activityRef;
    public AudioRecentFragment activity;
    public Job job;

    /**
     * -1 means not yet set; currentPage must be at least 1 before a page copy reads it.
     */
    public int lastLoadedPage = -1, currentPage = -1;

    public LoadNextPageScope(AudioRecentFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.job = FileUtils.createJob(null, 1, null);
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.activityRef = new WeakReference(context);
        AudioRecentFragment audioRecentFragment = this.activityRef.get();
        Intrinsics.checkNotNull(audioRecentFragment);
        Intrinsics.checkNotNullExpressionValue(audioRecentFragment, "activityReference.get()!!");
        this.activity = audioRecentFragment;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // main dispatcher plus this scope's own job
        return Dispatchers.getMain().plus(this.job);
    }
}
