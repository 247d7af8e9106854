/*
 * CoroutineScope whose context is the main dispatcher combined with the scope's own job. It also
 * holds the FilesFragment and the TransferState list that coroutines such as
 * ResetSelectionCoroutine read through getDefList.
 */
package app.files.fragment;

import app.coroutines.util.FileUtils;
import app.media.TransferState;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SelectionScope implements CoroutineScope {
    public Job job;
    public WeakReference<FilesFragment> activityReference;
    public FilesFragment context;
    public ArrayList<TransferState> defList;

    /**
     * Throws UninitializedPropertyAccessException when defList is null, for example when the scope
     * was built with a null list.
     */
    public final ArrayList<TransferState> getDefList() {
        if (defList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defList");
            throw null;
        }
        return defList;
    }

    public SelectionScope(FilesFragment context, final ArrayList<TransferState> defList) {
        // A job exists from construction, so getCoroutineContext works before anything is
        // launched; callers may later replace it.
        job = FileUtils.newJob(null, 1, null);
        this.defList = defList;
        activityReference = new WeakReference<>(context);
        // The strong reference is taken from the weak one immediately; checkNotNull throws if a
        // null fragment was passed.
        this.context = activityReference.get();
        Intrinsics.checkNotNull(this.context);
    }

    @Override()
    public CoroutineContext getCoroutineContext() {
        // Cancelling the stored job cancels every coroutine started in this scope.
        return Dispatchers.getMain().plus(job);
    }

}
