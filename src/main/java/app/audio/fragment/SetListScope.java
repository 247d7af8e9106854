/*
 * Coroutine scope for the startup list load. It holds the fragment and the BucketModel to copy,
 * and runs launched work on the main dispatcher under its job.
 */
package app.audio.fragment;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketModel;
import kotlin.jvm.internal.Intrinsics;

public final class SetListScope implements kotlinx.coroutines.CoroutineScope {

    /**
     * Starts as a new job; StartListCoroutineRunnable overwrites it with the Job that launch
     * returns.
     */
    public kotlinx.coroutines.Job job;

    public WeakReference<LocAudioFragment> activityReference;

    public LocAudioFragment activity;

    public BucketModel defList;

    public SetListScope(LocAudioFragment locAudioFragment, BucketModel bucketModel) {
        Intrinsics.checkNotNullParameter(locAudioFragment, "context");
        Intrinsics.checkNotNullParameter(bucketModel, "defList");
        this.job = FileUtils.newJob(null, 1, null);
        this.defList = bucketModel;
        WeakReference<LocAudioFragment> weakReference = new WeakReference<>(locAudioFragment);
        this.activityReference = weakReference;
        // get() cannot be null here because the parameter still holds the fragment; activity then
        // keeps a strong reference.
        LocAudioFragment referencedFragment = weakReference.get();
        Intrinsics.checkNotNull(referencedFragment);
        Intrinsics.checkNotNullExpressionValue(referencedFragment, "activityReference.get()!!");
        this.activity = referencedFragment;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
