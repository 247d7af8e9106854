/*
 * Publishes the fragment's selectedAudios as recent audios, and then its checkedAudios as favorite
 * images, to the fragment's MediaViewModel.
 */
package app.audio.fragment;

import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SingleItemUpdateRunnable implements Runnable {

    public final LocAudioFragment activity;

    public SingleItemUpdateRunnable(LocAudioFragment locAudioFragment) {
        this.activity = locAudioFragment;
    }

    @Override
    public final void run() {
        LocAudioFragment locAudioFragment = this.activity;
        boolean running = LocAudioFragment.isRunning;
        Intrinsics.checkNotNullParameter(locAudioFragment, "this$0");
        Log.i("singleCheckDone", "singleItemClicked: trueeee added belowww ");
        // A null viewModel throws UninitializedPropertyAccessException; at the first read nothing
        // has been published yet.
        MediaViewModel mediaViewModel = locAudioFragment.viewModel;
        if (mediaViewModel != null) {
            // The fragment's own list objects are passed; this class makes no copy.
            mediaViewModel.setRecentAudios(locAudioFragment.selectedAudios);
            MediaViewModel mediaViewModel2 = locAudioFragment.viewModel;
            if (mediaViewModel2 != null) {
                mediaViewModel2.setFavoriteImages(locAudioFragment.checkedAudios);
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
