package app.history.audio;

import b.a.a.m;
import b.a.f0;
import b.a.u0;
import b.a.w;
import b.a.y;
import g.h.f_2;
import g.j.b.d_2;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;

/**
 * Paging scope that gives each instance its own job and holds the fragment strongly through
 * activity.
 */
public final class LoadNextPageScope implements y {
    public WeakReference<AudioRecentFragment> activityRef;
    public AudioRecentFragment activity;
    public u0 job;

    /**
     * Both values stay -1 until a caller sets them. LoadNextPageCoroutine2 reads currentPage to
     * find its start index.
     */
    public int lastLoadedPage = -1, currentPage = -1;

    public LoadNextPageScope(AudioRecentFragment context) {
        d_2.e(context, "context");
        this.job = FileUtils.createJob(null, 1, null);
        d_2.e(context, "<set-?>");
        this.activityRef = new WeakReference(context);
        AudioRecentFragment audioRecentFragment = this.activityRef.get();
        // get() cannot be null here, because the parameter still holds the fragment.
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
