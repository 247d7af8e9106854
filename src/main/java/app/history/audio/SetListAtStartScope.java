/*
 * Coroutine scope used when the recent-audio list is first filled. It binds one
 * AudioRecentFragment, runs launched coroutines on the Android main dispatcher, and groups them
 * under its own job, so cancelling that job stops them. The constructor throws on a null fragment
 * and stores it both weakly and in the activity field that SetListAtStartCoroutine2 reads.
 */
package app.history.audio;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;

////Coroutines
public final class SetListAtStartScope implements CoroutineScope {
    public WeakReference<AudioRecentFragment> activityRef;
    public AudioRecentFragment activity;
    public Job job;

    public SetListAtStartScope(AudioRecentFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.job = FileUtils.createJob(null, 1, null);
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.activityRef = new WeakReference(context);
        // The reference is read straight back while the parameter still holds the fragment, so get
        // cannot return null here.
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
