package app.history.image;

import app.coroutines.util.FileUtils;
import b.a.u0;

import java.lang.ref.WeakReference;

/**
 * Coroutine scope tied to one HisSentImageFragment. b() combines b.a.a.m.b with this holder's own
 * job. The fragment is read back from the weak reference once and kept in activity.
 */
public final class ActivityScopeHolder implements b.a.y {
    public u0 job;
    public WeakReference<HisSentImageFragment> activityRef;
    public HisSentImageFragment activity;

    public ActivityScopeHolder(HisSentImageFragment context) {
        g.j.b.d_2.e(context, "context");
        this.job = FileUtils.newJob(null, 1, null);
        g.j.b.d_2.e(context, "<set-?>");
        this.activityRef = new WeakReference<>(context);
        this.activity = (HisSentImageFragment) e.b.a.a.a.H(this.activityRef, "activityReference.get()!!");
    }

    @Override
    public g.h.f_2 b() {
        b.a.w mainDispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
