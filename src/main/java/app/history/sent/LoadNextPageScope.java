package app.history.sent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.coroutines.util.FileUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

/**
 * Scope for loading a page into an AppListFragment. Runs on the main dispatcher under job.
 * LoadNextPageCoroutine reads pageCount as a 1-based start, so pageCount 1 starts at index 0.
 */
public final class LoadNextPageScope implements CoroutineScope {
    public AppListFragment activity;
    public WeakReference<AppListFragment> activityReference;
    public int pageCount = -1;
    public int pageIndex = -1;
    public Job job = FileUtils.createJob$default(null, 1, null);

    public LoadNextPageScope(AppListFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WeakReference<AppListFragment> weakReference = new WeakReference<>(context);
        this.activityReference = weakReference;
        AppListFragment appListFragment = weakReference.get();
        Intrinsics.checkNotNull(appListFragment, "activityReference.get()!!");
        Intrinsics.checkNotNullParameter(appListFragment, "<set-?>");
        // A strong reference is kept alongside the weak one, so the fragment cannot be collected
        // while this scope lives.
        this.activity = appListFragment;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}
