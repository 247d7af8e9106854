/*
 * Checks its fragment, then runs a SingleItemUpdateRunnable for it synchronously on the same
 * thread, so the view-model updates finish inside this run call.
 */
package app.audio.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SingleItemUpdateLauncher implements Runnable {

    public final LocAudioFragment activity;

    public SingleItemUpdateLauncher(LocAudioFragment locAudioFragment) {
        this.activity = locAudioFragment;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        boolean running = LocAudioFragment.isRunning;
        Intrinsics.checkNotNullParameter(locAudioFragment, "this$0");
        new SingleItemUpdateRunnable(locAudioFragment).run();
    }
}
