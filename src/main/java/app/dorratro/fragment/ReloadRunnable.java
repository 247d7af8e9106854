package app.dorratro.fragment;

/**
 * Calls VideoLoader.run directly on the thread running this runnable.
 */
public final class ReloadRunnable implements Runnable {
    public final VideosFragment owner;

    @Override
    public final void run() {
        VideosFragment videosFragment = this.owner;
        g.j.b.d_2.e(videosFragment, "this$0");
        new VideoLoader(videosFragment).run();
    }

    public ReloadRunnable(VideosFragment videosFragment) {
        this.owner = videosFragment;
    }
}
