package app.filelist.updates;

import app.coroutines.util.FileUtils;

import java.lang.ref.WeakReference;
import java.util.Objects;

/** This is a class that implements CoroutineScope to launch coroutines*/
public final class ActivityCoroutineScope implements b.a.y {

    /** A weak reference to the fragment*/
    public WeakReference<NestedFilesFragment> activityReference;
    public NestedFilesFragment activity;
    public b.a.u0 job;

    public ActivityCoroutineScope(NestedFilesFragment context) {
        activityReference = new WeakReference<>(context);
        // Throws NullPointerException if the fragment is already gone; after that this strong
        // field holds it for the scope's whole life.
        activity = Objects.requireNonNull(activityReference.get());
        job = FileUtils.newJob(null, 1, null);
    }

    @Override
    public g.h.f_2 b() {
        final b.a.w dispatcher = b.a.f0.a;
        // Every call joins b.a.a.m.b with the job created once in the constructor.
        return b.a.a.m.b.plus(job);
    }
}
