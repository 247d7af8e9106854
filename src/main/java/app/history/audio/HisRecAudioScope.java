package app.history.audio;

import app.coroutines.util.FileUtils;

import b.a.a.m;
import b.a.f0;
import b.a.u0;
import b.a.w;
import b.a.y;
import g.h.f_2;
import g.j.b.d_2;

import java.lang.ref.WeakReference;

///coroutines
public final class HisRecAudioScope implements y {
    public WeakReference<AudioRecentFragment> activityRef;
    public AudioRecentFragment activity;
    public u0 job;

    /**
     * The fragment is held strongly in activity as well as weakly, so it stays reachable for as
     * long as this scope is.
     */
    public HisRecAudioScope(AudioRecentFragment context) {
        d_2.e(context, "context");
        this.job = FileUtils.createJob(null, 1, null);
        d_2.e(context, "<set-?>");
        this.activityRef = new WeakReference(context);
        AudioRecentFragment audioRecentFragment = this.activityRef.get();
        // get() cannot be null here, because the same object is still held by the constructor
        // parameter.
        d_2.b(audioRecentFragment);
        d_2.d(audioRecentFragment, "activityReference.get()!!");
        this.activity = audioRecentFragment;
    }

    @Override
    public f_2 b() {
        w wVar = f0.a;
        return m.b.plus(this.job);
    }
}
