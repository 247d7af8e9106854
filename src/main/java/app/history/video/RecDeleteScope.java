package app.history.video;

import app.coroutines.util.FileUtils;

import b.a.a.m;
import b.a.f0;
import b.a.u0;
import b.a.w;
import b.a.y;
import g.h.f_2;
import g.j.b.d_2;

import java.lang.ref.WeakReference;

/**
 * Coroutine scope for the received-video delete work. It keeps its own job and a strong reference
 * to the fragment.
 */
public final class RecDeleteScope implements y {
    public u0 job = FileUtils.createJob$default((u0)null, 1, (Object)null);
    public WeakReference<VideoListFragment> activityReference;
    public VideoListFragment activity;

    @Override
    public f_2 b() {
        w dispatcher = f0.a;
        return m.b.plus(this.job);
    }

    public RecDeleteScope(VideoListFragment context) {
        super();
        d_2.e(context, "context");
        // The weak reference is read straight back, so activity holds the fragment strongly for
        // the scope's lifetime.
        this.activityReference = new WeakReference(context);
        context = (VideoListFragment)this.activityReference.get();
        d_2.b(context);
        d_2.d(context, "activityReference.get()!!");
        d_2.e(context, "<set-?>");
        this.activity = context;
    }
}
