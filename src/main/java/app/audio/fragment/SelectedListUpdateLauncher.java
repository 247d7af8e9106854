/*
 * Checks its two captured values, then runs a SelectedListUpdateRunnable with them synchronously
 * on the same thread, so both view-model updates happen within this run call.
 */
package app.audio.fragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedListUpdateLauncher implements Runnable {

    public final LocAudioFragment activity;

    public final ArrayList selectList;

    public SelectedListUpdateLauncher(LocAudioFragment locAudioFragment, ArrayList selectList) {
        this.activity = locAudioFragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        ArrayList selectListToSend = this.selectList;
        boolean running = LocAudioFragment.isRunning;
        // A null fragment or list fails here, before the inner runnable is built.
        Intrinsics.checkNotNullParameter(locAudioFragment, "this$0");
        Intrinsics.checkNotNullParameter(selectListToSend, "$selectListToSend");
        new SelectedListUpdateRunnable(locAudioFragment, selectListToSend).run();
    }
}
