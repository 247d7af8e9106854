/*
 * Coroutine scope that ImageListObserver uses for a list refresh. It carries the sent-images
 * fragment, read once from its weak reference at construction, the list that triggered the refresh
 * in items, and a Job of its own.
 */
package app.history.image;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ListRefreshScope implements CoroutineScope {
    public WeakReference<HisSentImageFragment> activityRef;
    public Job job;
    public HisSentImageFragment activity;
    public List<FileItem> items;

    public ListRefreshScope(HisSentImageFragment hisSentImageFragment, List<FileItem> items) {
        Intrinsics.checkNotNullParameter(hisSentImageFragment, "context");
        this.job = FileUtils.createJob(null, 1, null);
        Intrinsics.checkNotNullParameter(hisSentImageFragment, "<set-?>");
        // items is stored without a null check.
        this.items = items;
        WeakReference<HisSentImageFragment> weakReference = new WeakReference<>(hisSentImageFragment);
        this.activityRef = weakReference;
        this.activity = weakReference.get();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Main dispatcher plus this scope's job, so cancelling job stops the refresh.
        return Dispatchers.getMain().plus(this.job);
    }
}
