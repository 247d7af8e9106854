package app.files.fragment;

import b.a.f0;
import b.a.u0;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import app.outline.Outlines;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the job, the file list and the fragment used by SetListAtStartCoroutine.
 */
public final class ListLoaderScope implements b.a.y {

    public u0 job;
    public ArrayList<FileItem> defList;
    public WeakReference<NestedFilesFragment> activityReference;
    public NestedFilesFragment activity;

    public ListLoaderScope(NestedFilesFragment context, ArrayList<FileItem> defList) {
        g.j.b.d_2.e(context, "context");
        g.j.b.d_2.e(defList, "defList");
        job = FileUtils.newJob(null, 1, null);
        this.defList = defList;
        activityReference = new WeakReference<>(context);
        // The referent is read once and then held strongly in activity, so this object keeps the
        // fragment reachable.
        activity = (NestedFilesFragment) Outlines.requireReferent(activityReference, "activityReference.get()!!");
    }

    @Override
    public g.h.f_2 b() {
        b.a.w mainDispatcher = f0.a;
        return b.a.a.m.b.plus(job);
    }

    /**
     * Never returns null. It throws if defList is null.
     */
    public final ArrayList<FileItem> getDefList() {
        ArrayList<FileItem> defList = this.defList;
        if (defList == null) {
            g.j.b.d_2.k("defList");
            throw null;
        }
        return defList;
    }
}
