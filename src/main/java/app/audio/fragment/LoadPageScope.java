package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;

/**
 * This scope is used to load the next page of audios in a coroutine
 */
public final class LoadPageScope implements b.a.y {
    /**
     * Both stay -1 until a caller sets them.
     */
    public int startPage;
    public int currentPage;
    public b.a.u0 job;
    public WeakReference<AudioListFragment> contextRef;
    public AudioListFragment context;

    public LoadPageScope(AudioListFragment context) {
        startPage = -1;
        currentPage = -1;
        job = FileUtils.createJob(null, 1, null);
        contextRef = new WeakReference<>(context);
        // The referent is read right after the WeakReference is created, so context also holds a
        // strong reference. A null fragment throws here.
        this.context = Objects.requireNonNull(contextRef.get());
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(job);
    }
}
