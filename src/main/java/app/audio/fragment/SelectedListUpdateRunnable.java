/*
 * Pushes the fragment's selectedAudios as recent audios, and then the captured list as recent
 * images, to the fragment's MediaViewModel.
 */
package app.audio.fragment;

import android.util.Log;

import java.util.ArrayList;

import app.filelist.viewmodel.MediaViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedListUpdateRunnable implements Runnable {

    public final LocAudioFragment activity;

    /**
     * Raw list passed to setRecentImages as it is; this class neither copies nor reads it.
     */
    public final ArrayList selectList;

    public SelectedListUpdateRunnable(LocAudioFragment locAudioFragment, ArrayList selectList) {
        this.activity = locAudioFragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        ArrayList selectListToSend = this.selectList;
        boolean running = LocAudioFragment.isRunning;
        Intrinsics.checkNotNullParameter(locAudioFragment, "this$0");
        Intrinsics.checkNotNullParameter(selectListToSend, "$selectListToSend");
        Log.i("singleCheckDone", "singleItemClicked: trueeee added belowww ");
        // viewModel is read twice. A null at the first read throws before anything is published;
        // the two updates split only if the field changes between the reads.
        MediaViewModel mediaViewModel = locAudioFragment.viewModel;
        if (mediaViewModel != null) {
            mediaViewModel.setRecentAudios(locAudioFragment.selectedAudios);
            MediaViewModel mediaViewModel2 = locAudioFragment.viewModel;
            if (mediaViewModel2 != null) {
                mediaViewModel2.setRecentImages(selectListToSend);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
