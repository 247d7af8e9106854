/*
 * Coroutine scope tied to a NestedFilesFragment and the list of FileItems it loads; coroutines
 * launched in it run on the main dispatcher under the scope's job.
 */
package app.files.fragment;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ListLoaderScope implements kotlinx.coroutines.CoroutineScope {

    public Job job;
    public ArrayList<FileItem> defList;
    public WeakReference<NestedFilesFragment> activityReference;
    public NestedFilesFragment activity;

    public ListLoaderScope(NestedFilesFragment context, ArrayList<FileItem> defList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(defList, "defList");
        job = FileUtils.newJob(null, 1, null);
        this.defList = defList;
        activityReference = new WeakReference<>(context);
        activity = activityReference.get();
        // checkNotNull makes sure activity is non-null once construction finishes, so code using
        // this scope can read it directly.
        Intrinsics.checkNotNull(activity);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        // The job is read on every call, so assigning a new job later changes the context of
        // coroutines launched after that.
        return kotlinx.coroutines.Dispatchers.getMain().plus(job);
    }

    public final ArrayList<FileItem> getDefList() {
        ArrayList<FileItem> defList = this.defList;
        if (defList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defList");
            throw null;
        }
        return defList;
    }
}
