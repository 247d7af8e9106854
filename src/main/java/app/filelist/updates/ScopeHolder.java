package app.filelist.updates;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.coroutines.util.FileUtils;
import app.filelist.event.OtherListEvent;

// Coroutine scope bound to a LocGlobalFilesFrag, running on the main dispatcher
public final class ScopeHolder implements b.a.y {
    public b.a.u0 scopeContext;
    public OtherListEvent defList;
    public WeakReference<LocGlobalFilesFrag> activityReference;
    public LocGlobalFilesFrag activity;

    public ScopeHolder(LocGlobalFilesFrag context, OtherListEvent defList) {
        scopeContext = FileUtils.delayedCancelJob(null, 1, null);
        this.defList = defList;
        activityReference = new WeakReference<>(context);
        activity = Objects.requireNonNull(activityReference.get(), "activityReference.get()!!");
    }

    @Override
    public g.h.f_2 b() {
        b.a.w dispatcher = b.a.f0.a;
        return b.a.a.m.b.plus(scopeContext);
    }
}
