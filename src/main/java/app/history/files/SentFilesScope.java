/*
 * Holds the inputs for the sent-files load, namely the file list and the fragment that receives
 * the result. Also acts as the coroutine scope, whose context pairs the main dispatcher with the
 * job created here.
 */
package app.history.files;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SentFilesScope implements CoroutineScope {
    public WeakReference<ReceivedCategoriesFragment> activityRef;
   public Job job;
    public List<FileItem> files;
   public ReceivedCategoriesFragment activity;

   public SentFilesScope(ReceivedCategoriesFragment context, List<FileItem> files) {
        this.job = FileUtils.newJob(null, 1, null);
        this.files = files;
        this.activityRef = new WeakReference<>(context);
        this.activity = activityRef.get();
    }

    @Override
  public CoroutineContext getCoroutineContext() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Coroutines started in this scope run on the main dispatcher and share this single job.
        return Dispatchers.getMain().plus(job);
    }

}
