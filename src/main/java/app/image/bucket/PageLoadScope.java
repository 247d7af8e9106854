package app.image.bucket;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;

/**
 * Coroutine scope for paging. firstIndex and currentIndex start at -1 until set.
 */
public final class PageLoadScope implements b.a.y {
    public int firstIndex;
    public int currentIndex;
    public b.a.u0 job;
    public WeakReference<ImagesFragment> activityReference;
    public ImagesFragment activity;

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        // The context is b.a.a.m.b plus this scope's own job.
        return b.a.a.m.b.plus(this.job);
    }

    public PageLoadScope(ImagesFragment imagesFragment) {
        this.firstIndex = -1;
        this.currentIndex = -1;
        this.job = FileUtils.createJob((b.a.u0) null, 1, (Object) null);
        WeakReference<ImagesFragment> weakReference = new WeakReference<>(imagesFragment);
        this.activityReference = weakReference;
        // The fragment is read from the weak reference at once and also held strongly. A null
        // fragment throws NullPointerException here.
        this.activity = Objects.requireNonNull(weakReference.get());
    }
}
