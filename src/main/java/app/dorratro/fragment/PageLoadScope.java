package app.dorratro.fragment;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;

public final class PageLoadScope implements b.a.y {
    public b.a.u0 job;
    public int pageIndex;
    public int startIndex;
    public VideosFragment activity;
    public WeakReference<VideosFragment> activityRef;

    public PageLoadScope(VideosFragment videosFragment) {
        g.j.b.d_2.e(videosFragment, "context");
        // -1 marks both indices as not set. LoadNextPageCoroutine needs pageIndex of at least 1.
        this.startIndex = -1;
        this.pageIndex = -1;
        this.job = FileUtils.createJob$default(null, 1, null);
        g.j.b.d_2.e(videosFragment, "<set-?>");
        // Also holds a strong reference to the fragment, so the fragment stays reachable as long
        // as this scope does.
        this.activity = (VideosFragment) e.b.a.a.a.H(this.activityRef = new WeakReference<>(videosFragment), "activityReference.get()!!");
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
