/*
 * Runs an ItemsUpdateRunnable for the owner fragment on the current thread, without posting it
 * anywhere.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ItemsUpdateStarter implements Runnable {
    public final VideosFragment owner;

    public ItemsUpdateStarter(VideosFragment videosFragment) {
        this.owner = videosFragment;


    }

    @Override
    public final void run() {
        VideosFragment videosFragment0 = this.owner;
        boolean loaded = VideosFragment.firstLoad;
        Intrinsics.checkNotNullParameter(videosFragment0, "this$0");
        // Calling run() directly makes the view-model update happen inside this call.
        new ItemsUpdateRunnable(videosFragment0).run();
    }
}
