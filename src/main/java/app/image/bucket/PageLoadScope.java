/*
 * Coroutine scope holding the paging state read by LoadNextPageCoroutine and a reference to the
 * ImagesFragment. Coroutines started in it run on the main dispatcher under this scope's own job,
 * so cancelling job cancels them all.
 */
package app.image.bucket;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;

public final class PageLoadScope implements kotlinx.coroutines.CoroutineScope {
    public int firstIndex;
    public int currentIndex;
    public int loaderPosition;
    public int itemCount;
    public kotlinx.coroutines.Job job;
    public WeakReference<ImagesFragment> activityReference;
    public ImagesFragment activity;

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }

    public PageLoadScope(ImagesFragment imagesFragment) {
        this.firstIndex = -1;
        this.currentIndex = -1;
        this.job = FileUtils.createJob((kotlinx.coroutines.Job) null, 1, (Object) null);
        WeakReference<ImagesFragment> weakReference = new WeakReference<>(imagesFragment);
        this.activityReference = weakReference;
        // A null fragment throws NullPointerException here; otherwise the fragment is then held
        // strongly in activity, so the weak reference alone does not let it be collected.
        this.activity = Objects.requireNonNull(weakReference.get());
    }
}
