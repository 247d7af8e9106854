/*
 * Coroutine scope for searching the phone's file list from the send activity. It carries the full
 * list and the search text, and it runs its coroutines on the main dispatcher under its own job,
 * so they can all be cancelled together. The activity is held both through a weak reference and
 * through a strong field taken from that reference at construction.
 */
package app.filetransfer.sender;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class PhoneSearchScope implements CoroutineScope {
    public LocSendActivity activity;
    public ArrayList<FileItem> allPhoneList;
    public WeakReference<LocSendActivity> activityRef;
    public String searchText = "";
    /**
     * Added to the main dispatcher in getCoroutineContext, so every coroutine launched in this
     * scope is a child of this job.
     */
    public Job job = FileUtils.createJob(null, 1, null);

    public final ArrayList<FileItem> getAllPhoneList() {
        return this.allPhoneList;
    }

    public PhoneSearchScope(LocSendActivity context, ArrayList<FileItem> allPhoneList2, String searchText2) {
        this.allPhoneList = allPhoneList2;
        this.searchText = searchText2;
        WeakReference<LocSendActivity> weakReference = new WeakReference<>(context);
        this.activityRef = weakReference;
        LocSendActivity locSendActivity = weakReference.get();
        // A null activity fails here at once with NullPointerException instead of later during a
        // search.
        Objects.requireNonNull(locSendActivity);
        this.activity = locSendActivity;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}
