/*
 * Pushes the fragment's deselected audios into MediaViewModel, then adds a given list of newly
 * selected files. owner.viewModel must be set beforehand.
 */
package app.audio.fragment;

import java.util.ArrayList;

import app.filelist.viewmodel.MediaViewModel;

/**
 * This runnable updates the data to View Model for keeping information of selected files
 */
public final class SendSelectListRunnable implements Runnable {
    public final AudioListFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        AudioListFragment owner = this.owner;
        ArrayList selectList = this.selectList;
        boolean firstLoad = AudioListFragment.firstLoad;
        MediaViewModel mediaViewModel = owner.viewModel;
        // The deselected list is set before the selection is added, matching the order used in
        // UpdateSelectedRunnable.
        mediaViewModel.setAudioList(owner.checkedAudios);
        MediaViewModel mediaViewModel2 = owner.viewModel;
        mediaViewModel2.addSelectedFiles(selectList);
    }

    public SendSelectListRunnable(AudioListFragment owner, ArrayList selectList) {
        this.owner = owner;
        this.selectList = selectList;
    }
}
