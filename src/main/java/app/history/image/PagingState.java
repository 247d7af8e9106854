package app.history.image;

import app.coroutines.util.FileUtils;
import b.a.u0;

import java.lang.ref.WeakReference;

/**
 * Paging cursor and coroutine scope for one HisSentImageFragment. lastIndex and pageCount start at
 * -1 and must be raised before LoadNextPageCoroutine reads pageCount.
 */
public final class PagingState implements b.a.y {
    public int lastIndex;
    public int pageCount;
    public u0 job;
    public WeakReference<HisSentImageFragment> activityRef;
    public HisSentImageFragment activity;

    public PagingState(HisSentImageFragment context) {
        g.j.b.d_2.e(context, "context");
        this.lastIndex = -1;
        this.pageCount = -1;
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
