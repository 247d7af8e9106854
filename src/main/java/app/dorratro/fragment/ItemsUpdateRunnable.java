/*
 * Pushes the owner VideosFragment's two selection lists into its MediaViewModel. The selected
 * videos go in as recent videos and the deselected videos as favorite images. It throws if the
 * fragment's viewModel has not been assigned yet.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;

public final class ItemsUpdateRunnable implements Runnable {
    public final VideosFragment owner;

    public ItemsUpdateRunnable(VideosFragment videosFragment) {
        this.owner = videosFragment;

    }

    @Override
    public final void run() {
        VideosFragment videosFragment0 = this.owner;
        boolean loaded = VideosFragment.firstLoad;
        Intrinsics.checkNotNullParameter(videosFragment0, "this$0");
        MediaViewModel mediaViewModel = videosFragment0.viewModel;
        if (mediaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Recent videos are set first, then the deselected size is logged, then favorite images
        // are set. Observers of the two values see them change in that order.
        mediaViewModel.setRecentVideos(videosFragment0.selectedVideos);
        Log.i("doneThisNew", "singleItemClicked: size == " + videosFragment0.deselectedVideos.size() + " ");
        MediaViewModel mediaViewModel2 = videosFragment0.viewModel;
        if (mediaViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        mediaViewModel2.setFavoriteImages(videosFragment0.deselectedVideos);
    }
}
