/*
 * Starts the bucket-list load for the owner fragment. It wraps the fragment's bucketModel in a
 * DefListLoader and launches a coroutine in that loader's scope. The work therefore runs on the
 * main dispatcher under the loader's job.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import app.coroutines.util.FileUtils;
import app.filelist.event.BucketsLoadedEvent;

public final class StartLoadRunnable implements Runnable {
    public final VideoBucketFragment owner;

    public StartLoadRunnable(VideoBucketFragment owner) {
        this.owner = owner;

    }

    @Override
    public final void run() {
        VideoBucketFragment fragment = this.owner;
        boolean ready = VideoBucketFragment.isReady;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws if the fragment's bucketModel has not been set yet, so this must run after the
        // model is assigned.
        BucketsLoadedEvent defList = fragment.bucketModel;
        if (defList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defList");
            throw null;
        }

        DefListLoader dlNewTask = new DefListLoader(fragment, defList);
        // The job returned by launching replaces the loader's initial job, so the loader's job
        // field then refers to the running load.
        dlNewTask.job = FileUtils.launch(dlNewTask, null, 0, new SetListAtStartCoroutine2(dlNewTask, null), 3, null);
    }
}
