/*
 * Holds the state for a select-all pass over a LocImageFragment's images: the source list, the
 * select or unselect flag, a position, and a buffer that PostExecuteRunnable passes to the view
 * model when selectAll is true. As a CoroutineScope, it runs its coroutines on the main dispatcher
 * under its own job.
 */
package app.image.bucket;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ImageLoadTask implements CoroutineScope {
    public ArrayList<FileItem> imagesList;
    public boolean selectAll;
    public int position;
    public final ArrayList<FileItem> buffer = new ArrayList();
    public WeakReference<LocImageFragment> activityRef;
    public Job job;
    public LocImageFragment activity;

    public ImageLoadTask(LocImageFragment context, int position, ArrayList<FileItem> images, boolean flag) {
        this.job = FileUtils.newJob((Job) null, 1, (Object) null);
        selectAll = flag;
        this.position = position;
        imagesList = images;
        this.activityRef = new WeakReference<>(context);
        // The fragment is read from the weak reference once, here, and then kept as a strong
        // reference in activity.
        this.activity = this.activityRef.get();
        buffer.clear();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(job);
    }

    public final ArrayList<FileItem> getImagesList() {
        return imagesList;
    }
}
