/*
 * Pushes the owner's checkedAudios to MediaViewModel and then removes its uncheckedAudios from the
 * view model's selected files.
 */
package app.audio.fragment;

import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;

/**
 * This runnable initiates the process of update data to ViewModel
 */
public final class UpdateSelectedRunnable implements Runnable {
    public final AudioListFragment owner;

    @Override
    public final void run() {
        AudioListFragment owner = this.owner;
        boolean firstLoad = AudioListFragment.firstLoad;
        MediaViewModel mediaViewModel = owner.viewModel;
        // Set first, so the view model holds the current deselections before the removal runs.
        mediaViewModel.setAudioList(owner.checkedAudios);
        Log.i("doneThisNew", "singleItemClicked: size == " + owner.uncheckedAudios.size() + " ");
        MediaViewModel mediaViewModel2 = owner.viewModel;
        mediaViewModel2.removeSelectedFiles(owner.uncheckedAudios);
    }

    public UpdateSelectedRunnable(AudioListFragment owner) {
        this.owner = owner;
    }
}
