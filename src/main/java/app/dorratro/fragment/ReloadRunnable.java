/*
 * Runnable that, on each run, builds a new VideoLoader for the owning fragment and runs it
 * directly on the calling thread.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadRunnable implements Runnable {
    public final VideosFragment owner;

    @Override
    public final void run() {
        VideosFragment videosFragment = this.owner;
        Intrinsics.checkNotNullParameter(videosFragment, "this$0");
        new VideoLoader(videosFragment).run();
    }

    public ReloadRunnable(VideosFragment videosFragment) {
        this.owner = videosFragment;
    }
}
