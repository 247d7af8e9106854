/*
 * Supplies a coroutine context made of the main dispatcher plus a job created along with the
 * scope, so coroutines launched here run on the main thread and end when that job is cancelled.
 */
package app.filelist.updates;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

/** This is a class that implements CoroutineScope to launch coroutines*/
public final class ActivityCoroutineScope implements kotlinx.coroutines.CoroutineScope {

    /** A weak reference to the fragment*/
    public WeakReference<NestedFilesFragment> activityReference;
    public NestedFilesFragment activity;
    public kotlinx.coroutines.Job job;

    public ActivityCoroutineScope(NestedFilesFragment context) {
        activityReference = new WeakReference<>(context);
        // Fails with NullPointerException when a null fragment is passed, since the weak reference
        // was built from it just above.
        activity = Objects.requireNonNull(activityReference.get());
        job = FileUtils.newJob(null, 1, null);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        return kotlinx.coroutines.Dispatchers.getMain().plus(job);
    }
}
