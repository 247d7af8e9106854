/*
 * Coroutine scope whose context joins the main dispatcher with one job made in the constructor, so
 * cancelling that job cancels coroutines started here. The fragment is kept both weakly and
 * strongly.
 */
package app.filelist.updates;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;
import app.filelist.event.OtherListEvent;

// Coroutine scope bound to a LocGlobalFilesFrag, running on the main dispatcher
public final class ScopeHolder implements kotlinx.coroutines.CoroutineScope {
    public kotlinx.coroutines.Job scopeContext;
    public OtherListEvent defList;
    public WeakReference<LocGlobalFilesFrag> activityReference;
    public LocGlobalFilesFrag activity;

    public ScopeHolder(LocGlobalFilesFrag context, OtherListEvent defList) {
        scopeContext = FileUtils.delayedCancelJob(null, 1, null);
        this.defList = defList;
        activityReference = new WeakReference<>(context);
        // Throws NullPointerException when the given fragment is null.
        activity = Objects.requireNonNull(activityReference.get(), "activityReference.get()!!");
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // A new context is built on each call, but it always holds the same job.
        return kotlinx.coroutines.Dispatchers.getMain().plus(scopeContext);
    }
}
