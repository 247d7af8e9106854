/*
 * Holds the AppListFragment whose allApps SetListAtStartCoroutine fills at start.
 * getCoroutineContext joins the main dispatcher with the scope's job, so work started in that
 * context runs on the main thread and is cancelled by cancelling that job.
 */
package app.history.sent;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.coroutines.util.FileUtils;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SetListAtStartScope implements CoroutineScope {
    public AppListFragment activity;
    public WeakReference<AppListFragment> activityReference;
    /**
     * Part of getCoroutineContext, so it is the parent job for work started through that context.
     */
    public Job job = FileUtils.createJob$default(null, 1, null);

    public SetListAtStartScope(AppListFragment context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WeakReference<AppListFragment> weakReference = new WeakReference<>(context);
        this.activityReference = weakReference;
        AppListFragment appListFragment = weakReference.get();
        // The argument is still held when get is called, so the weak reference cannot have been
        // cleared and this check cannot fail.
        Intrinsics.checkNotNull(appListFragment, "activityReference.get()!!");
        Intrinsics.checkNotNullParameter(appListFragment, "<set-?>");
        this.activity = appListFragment;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }
}
