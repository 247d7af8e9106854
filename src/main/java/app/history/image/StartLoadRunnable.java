/*
 * Runnable that starts StartListCoroutine in a new SetListAtStartScope for RecentImagesFragment;
 * each run creates its own scope and job.
 */
package app.history.image;

import app.coroutines.util.FileUtils;

public final class StartLoadRunnable implements Runnable {
    public final RecentImagesFragment owner;

    @Override
    public final void run() {
        RecentImagesFragment owner = this.owner;
        int i = RecentImagesFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        SetListAtStartScope scope = new SetListAtStartScope(owner);
        // The returned job is kept on the new scope so that this load can be cancelled.
        scope.job = FileUtils.launch(scope, null, 0, new StartListCoroutine(scope, null), 3, null);
    }

    public StartLoadRunnable(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }
}
