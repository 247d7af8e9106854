package app.audio.fragment;

import java.util.ArrayList;

import app.filelist.viewmodel.MediaViewModel;
import g.j.b.d_2;

/**
 * Publishes the fragment's checkedAudios as favorite audios, then selectList as recent images. If
 * viewModel is null, the method throws before the first update, so neither list is published.
 */
public final class ViewModelSelectRunnable implements Runnable {

    public final AudioListFragment fragment;

    public final ArrayList selectList;

    public ViewModelSelectRunnable(AudioListFragment audioListFragment, ArrayList selectList) {
        this.fragment = audioListFragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        AudioListFragment audioListFragment = this.fragment;
        ArrayList selectListToSend = this.selectList;
        boolean loaded = AudioListFragment.firstLoad;
        d_2.e(audioListFragment, "this$0");
        d_2.e(selectListToSend, "$selectListToSend");
        MediaViewModel mediaViewModel = audioListFragment.viewModel;
        if (mediaViewModel != null) {
            mediaViewModel.setFavoriteAudios(audioListFragment.checkedAudios);
            MediaViewModel mediaViewModel2 = audioListFragment.viewModel;
            if (mediaViewModel2 != null) {
                mediaViewModel2.setRecentImages(selectListToSend);
            } else {
                d_2.k("viewModel");
                throw null;
            }
        } else {
            d_2.k("viewModel");
            throw null;
        }
    }
}
