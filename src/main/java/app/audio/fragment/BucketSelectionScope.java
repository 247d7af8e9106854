/*
 * Carries the state of one bucket selection pass: which bucket it is, its items, whether the pass
 * selects or clears them, and the lists the pass fills. SelectSingleBucketCoroutine changes these
 * lists and the fragment reached through activity. PostExecuteRunnable reads selectedItems and
 * singleMode to publish the outcome. Work launched in the scope runs on the main dispatcher under
 * job.
 */
package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class BucketSelectionScope implements kotlinx.coroutines.CoroutineScope {

    /**
     * Index into the fragment's audios list of the bucket being changed; the selection pass
     * updates that bucket's selected flag and selectedCount.
     */
    public int bucketIndex;

    /**
     * True when the pass selects every item in the bucket, false when it clears them.
     */
    public boolean singleMode;

    public ArrayList<FileItem> pendingList = new ArrayList<>();

    public final ArrayList<FileItem> selectedItems = new ArrayList<>();

    public ArrayList<FileItem> imagesList;

    public WeakReference<LocAudioFragment> activityReference;

    public LocAudioFragment activity;

    public kotlinx.coroutines.Job job = FileUtils.newJob(null, 1, null);

    /**
     * The weak reference is read straight back while the parameter still holds the fragment, so
     * get() is non-null here; activity then keeps a strong reference for as long as the scope
     * lives.
     */
    public BucketSelectionScope(LocAudioFragment locAudioFragment, int bucketIndex, ArrayList<FileItem> imagesList, boolean singleMode) {
        this();
        Intrinsics.checkNotNullParameter(locAudioFragment, "context");
        Intrinsics.checkNotNullParameter(imagesList, "imagesList");
        this.singleMode = singleMode;
        this.bucketIndex = bucketIndex;
        this.imagesList = imagesList;
        this.pendingList.clear();
        this.selectedItems.clear();
        WeakReference<LocAudioFragment> weakReference = new WeakReference<>(locAudioFragment);
        this.activityReference = weakReference;
        LocAudioFragment referencedFragment = weakReference.get();
        Intrinsics.checkNotNull(referencedFragment);
        Intrinsics.checkNotNullExpressionValue(referencedFragment, "activityReference.get()!!");
        this.activity = referencedFragment;
    }

    public BucketSelectionScope() {
    }

    /**
     * Throws UninitializedPropertyAccessException when imagesList is unset, as it is after the
     * no-argument constructor.
     */
    public final ArrayList<FileItem> getImagesList() {
        ArrayList<FileItem> list = this.imagesList;
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imagesList");
        throw null;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
