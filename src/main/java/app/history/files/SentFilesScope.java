package app.history.files;

import app.coroutines.util.FileUtils;
import app.filetransfer.sender.model.AppInfo;

import b.a.f0;
import b.a.u0;
import b.a.w;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SentFilesScope implements CoroutineScope {
    public WeakReference<ReceivedCategoriesFragment> activityRef;
   public u0 job;
    public List<AppInfo> files;
   public ReceivedCategoriesFragment activity;

   /**
    * The job is created once here, so every context returned by getCoroutineContext shares it.
    */
   public SentFilesScope(ReceivedCategoriesFragment context, List<AppInfo> files) {
        this.job = FileUtils.newJob(null, 1, null);
        this.files = files;
        this.activityRef = new WeakReference<>(context);
        // Read once at construction. Later changes to activityRef are not seen through activity.
        this.activity = activityRef.get();
    }

    @Override
  public CoroutineContext getCoroutineContext() {
        w dispatcher = f0.a;
        return b.a.a.m.b.plus(job);
    }

}
