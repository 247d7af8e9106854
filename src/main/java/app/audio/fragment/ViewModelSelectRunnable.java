/*
 * Publishes an AudioListFragment's checkedAudios as favorite audios, and then the captured list as
 * recent images, to its MediaViewModel. Both the fragment and the list must be non-null on entry.
 */
package app.audio.fragment;

import java.util.ArrayList;

import app.filelist.viewmodel.MediaViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelSelectRunnable implements Runnable {

    public final AudioListFragment fragment;

    /**
     * Raw list passed straight to setRecentImages.
     */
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
        Intrinsics.checkNotNullParameter(audioListFragment, "this$0");
        Intrinsics.checkNotNullParameter(selectListToSend, "$selectListToSend");
        // A null viewModel throws before either update. With a view model set, both updates run
        // within this call on the caller's thread.
        MediaViewModel mediaViewModel = audioListFragment.viewModel;
        if (mediaViewModel != null) {
            mediaViewModel.setFavoriteAudios(audioListFragment.checkedAudios);
            MediaViewModel mediaViewModel2 = audioListFragment.viewModel;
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
