package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

/**
 * Holds item lists and a job. The activity field is a strong reference, so it keeps the fragment
 * reachable apart from activityReference.
 */
public final class AlbumScope implements b.a.y {

    public ArrayList<FileItem> imagesList;

    public WeakReference<LocAudioFragment> activityReference;

    public LocAudioFragment activity;

    public ArrayList<FileItem> pendingList = new ArrayList<>();

    public ArrayList<FileItem> selectedItems = new ArrayList<>();

    public b.a.u0 job = FileUtils.newJob(null, 1, null);

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(this.job);
    }
}
