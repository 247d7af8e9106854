package app.audio.fragment;

import g.j.b.d_2;

/**
 * Runs SingleItemUpdateRunnable directly on the calling thread for the same fragment. Reading
 * isRunning has no effect.
 */
public final class SingleItemUpdateLauncher implements Runnable {

    public final LocAudioFragment activity;

    public SingleItemUpdateLauncher(LocAudioFragment locAudioFragment) {
        this.activity = locAudioFragment;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        boolean running = LocAudioFragment.isRunning;
        d_2.e(locAudioFragment, "this$0");
        new SingleItemUpdateRunnable(locAudioFragment).run();
    }
}
