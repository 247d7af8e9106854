package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import g.j.b.d_2;

/**
 * State for one select-or-clear pass over one bucket: the bucket index, the new state, and the
 * lists that SelectSingleBucketCoroutine fills and PostExecuteRunnable reads.
 */
public final class BucketSelectionScope implements b.a.y {

    public int bucketIndex;

    public boolean singleMode;

    public ArrayList<FileItem> pendingList = new ArrayList<>();

    public final ArrayList<FileItem> selectedItems = new ArrayList<>();

    public ArrayList<FileItem> imagesList;

    public WeakReference<LocAudioFragment> activityReference;

    public LocAudioFragment activity;

    public b.a.u0 job = FileUtils.newJob(null, 1, null);

    public BucketSelectionScope(LocAudioFragment locAudioFragment, int bucketIndex, ArrayList<FileItem> imagesList, boolean singleMode) {
        this();
        d_2.e(locAudioFragment, "context");
        d_2.e(imagesList, "imagesList");
        this.singleMode = singleMode;
        this.bucketIndex = bucketIndex;
        this.imagesList = imagesList;
        // These lists are new at this point. The clears keep every pass starting empty.
        this.pendingList.clear();
        this.selectedItems.clear();
        // The weak reference is read back at once into a strong field, so this scope keeps the
        // fragment reachable for as long as the scope lives.
        WeakReference<LocAudioFragment> weakReference = new WeakReference<>(locAudioFragment);
        this.activityReference = weakReference;
        LocAudioFragment referencedFragment = weakReference.get();
        d_2.b(referencedFragment);
        d_2.d(referencedFragment, "activityReference.get()!!");
        this.activity = referencedFragment;
    }

    public BucketSelectionScope() {
    }

    /**
     * Throws when imagesList was never set, as after the no-argument constructor.
     */
    public final ArrayList<FileItem> getImagesList() {
        ArrayList<FileItem> list = this.imagesList;
        if (list != null) {
            return list;
        }
        d_2.k("imagesList");
        throw null;
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
