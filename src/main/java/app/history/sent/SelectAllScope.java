/*
 * Holds an AppListFragment for DeleteSelectedCoroutine, which reaches the fragment's lists through
 * the activity field. Its context joins the main dispatcher with the scope's own job, so work
 * started in that context runs on the main thread and is cancelled by cancelling that job.
 */
package app.history.sent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.coroutines.util.FileUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SelectAllScope implements CoroutineScope {
    /**
     * A strong reference taken from the weak one at construction, so the fragment stays reachable
     * as long as this scope is.
     */
    public AppListFragment activity;
    public WeakReference<AppListFragment> activityReference;
    public Job job = FileUtils.createJob$default(null, 1, null);

    public SelectAllScope(AppListFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WeakReference<AppListFragment> weakReference = new WeakReference<>(context);
        this.activityReference = weakReference;
        AppListFragment appListFragment = weakReference.get();
        // The weak reference was just built from a non-null argument that is still held, so this
        // check cannot fail here.
        Intrinsics.checkNotNull(appListFragment, "activityReference.get()!!");
        Intrinsics.checkNotNullParameter(appListFragment, "<set-?>");
        this.activity = appListFragment;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}
