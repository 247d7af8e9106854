/*
 * Coroutine scope bound to one AudioRecentFragment. Coroutines launched in it run on the Android
 * main dispatcher under the scope's own job, so cancelling that job cancels them together. The
 * constructor rejects a null fragment and keeps it both in a WeakReference and in the plain
 * activity field that bodies such as DeleteSelectedAudioCoroutine read.
 */
package app.history.audio;

import app.coroutines.util.FileUtils;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

///coroutines
public final class HisRecAudioScope implements CoroutineScope {
    public WeakReference<AudioRecentFragment> activityRef;
    public AudioRecentFragment activity;
    public Job job;

    public HisRecAudioScope(AudioRecentFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A fresh job for each scope means cancelling one scope leaves others running.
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
