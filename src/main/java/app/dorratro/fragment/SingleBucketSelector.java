/*
 * Carries the inputs and results of one bucket's select or deselect task. It holds the fragment,
 * the bucket's position and items, and the target state. SelectSingleBucketCoroutine fills its two
 * result lists, and PostExecuteRunnable reads them. It is also the coroutine scope for that work:
 * the main dispatcher joined with its own job.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

public final class SingleBucketSelector implements kotlinx.coroutines.CoroutineScope {
    public WeakReference<VideoBucketFragment> activityRef;
    public VideoBucketFragment activity;
    public ArrayList<FileItem> imagesList;
    /**
     * The target state; the coroutine writes it to every item in imagesList and to the bucket.
     */
    public boolean selected = false;
    public int bucketPosition = 0;
    /**
     * Holds items whose paths the coroutine tracks while deselecting. The coroutine appends its
     * contents to the fragment's allVideos.
     */
    public ArrayList<FileItem> selectedItems = new ArrayList<>();
    /**
     * Holds the items that became selected during this task and were not already in the fragment's
     * selectedVideos.
     */
    public final ArrayList<FileItem> selectedImages = new ArrayList<>();
    public kotlinx.coroutines.Job job = FileUtils.newJob(null, 1, null);

    public SingleBucketSelector(VideoBucketFragment activity, int bucketPosition,
                                ArrayList<FileItem> imagesList,
                                boolean z) {
        this();
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.selected = z;
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.bucketPosition = bucketPosition;
        Intrinsics.checkNotNullParameter(imagesList, "<set-?>");
        this.imagesList = imagesList;
        this.selectedItems.clear();
        this.selectedImages.clear();
        WeakReference<VideoBucketFragment> weakReference = new WeakReference<>(activity);
        this.activityRef = weakReference;
        // The weak reference is read while the caller still holds the fragment, and the fragment
        // is then kept strongly in activity.
        VideoBucketFragment fragment1 = (weakReference.get());
        Intrinsics.checkNotNullExpressionValue(fragment1, "activityReference.get()!!");

        this.activity = fragment1;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Work in this scope runs on the main dispatcher and is cancelled together with job.
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }

    /**
     * Leaves imagesList null and activity unset, so getImagesList() throws until the four-argument
     * constructor, which calls this one, has assigned them.
     */
    public SingleBucketSelector() {

    }

    /**
     * Throws an uninitialized-property exception when imagesList was never set, instead of
     * returning null.
     */
    public ArrayList<FileItem> getImagesList() {
        ArrayList<FileItem> localArrayList = this.imagesList;
        if (localArrayList != null)
            return localArrayList;
        Intrinsics.throwUninitializedPropertyAccessException("imagesList");
        throw null;
    }
}
