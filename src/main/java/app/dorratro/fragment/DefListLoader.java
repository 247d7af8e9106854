package app.dorratro.fragment;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;
import app.filelist.event.BucketsLoadedEvent;

/**
 * Coroutine scope that loads bucket data into a VideoBucketFragment. It keeps a weak reference but
 * also holds the fragment strongly in activity.
 */
public final class DefListLoader implements b.a.y {
    public b.a.u0 job;
    public BucketsLoadedEvent defList;
    public WeakReference<VideoBucketFragment> activityRef;
    public VideoBucketFragment activity;

    public DefListLoader(final VideoBucketFragment activity, final BucketsLoadedEvent buckLoadEvent) {
        g.j.b.d_2.e(activity, "context");
        g.j.b.d_2.e(buckLoadEvent, "defList");
        // StartLoadRunnable overwrites this job with the one it launches.
        this.job = FileUtils.newJob(null, 1, null);
        g.j.b.d_2.e(activity, "<set-?>");
        g.j.b.d_2.e(buckLoadEvent, "<set-?>");
        this.defList = buckLoadEvent;
        this.activityRef = new WeakReference<>(activity);
        VideoBucketFragment fragment = this.activityRef.get();
        g.j.b.d_2.d(fragment, "activityReference.get()!!");
        this.activity = fragment;
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
