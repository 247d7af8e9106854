package app.audio.fragment;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketModel;
import g.j.b.d_2;

/**
 * State for loading the bucket list: the model to copy and the fragment to fill. The fragment read
 * back from the weak reference is kept in a strong field.
 */
public final class SetListScope implements b.a.y {

    public b.a.u0 job;

    public WeakReference<LocAudioFragment> activityReference;

    public LocAudioFragment activity;

    public BucketModel defList;

    public SetListScope(LocAudioFragment locAudioFragment, BucketModel bucketModel) {
        d_2.e(locAudioFragment, "context");
        d_2.e(bucketModel, "defList");
        // StartListCoroutineRunnable replaces this job with the result of the launch.
        this.job = FileUtils.newJob(null, 1, null);
        this.defList = bucketModel;
        WeakReference<LocAudioFragment> weakReference = new WeakReference<>(locAudioFragment);
        this.activityReference = weakReference;
        LocAudioFragment referencedFragment = weakReference.get();
        d_2.b(referencedFragment);
        d_2.d(referencedFragment, "activityReference.get()!!");
        this.activity = referencedFragment;
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
