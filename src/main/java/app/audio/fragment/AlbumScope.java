/*
 * Holds the lists and fragment reference for an album-level coroutine scope. Its context is the
 * main dispatcher plus its own job, so work launched in it runs on the main thread and can be
 * cancelled through job.
 */
package app.audio.fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

public final class AlbumScope implements kotlinx.coroutines.CoroutineScope {

    public ArrayList<FileItem> imagesList;

    public WeakReference<LocAudioFragment> activityReference;

    /**
     * Null until assigned; HideProgressRunnable reads it and throws if it is still unset.
     */
    public LocAudioFragment activity;

    public ArrayList<FileItem> pendingList = new ArrayList<>();

    public ArrayList<FileItem> selectedItems = new ArrayList<>();

    public kotlinx.coroutines.Job job = FileUtils.newJob(null, 1, null);

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(this.job);
    }
}
