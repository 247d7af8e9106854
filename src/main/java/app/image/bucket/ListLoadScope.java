/*
 * Coroutine scope that carries a LocImageFragment and the bucket list to copy into it. Coroutines
 * launched in it run on the main dispatcher under the scope's own job, and ImageListLoadCoroutine
 * reads activity and defList from it.
 */
package app.image.bucket;

import java.lang.ref.WeakReference;

import app.coroutines.util.FileUtils;
import app.filelist.event.ImageBucketList;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ListLoadScope implements CoroutineScope {
    public WeakReference<LocImageFragment> activityRef;
    public LocImageFragment activity;
    public Job job;
    public ImageBucketList defList;

    public ListLoadScope(LocImageFragment context, ImageBucketList defList) {
        this.job = FileUtils.newJob((Job) null, 1, (Object) null);
        this.defList = defList;
        this.activityRef = new WeakReference<>(context);
        this.activity = this.activityRef.get();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }
}
