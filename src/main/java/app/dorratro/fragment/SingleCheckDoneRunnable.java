/*
 * Publishes the owner fragment's selection to its MediaViewModel after a single item is checked.
 * selectedVideos goes in as favorite videos and allVideos as favorite images. It throws if
 * viewModel has not been assigned.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.filelist.viewmodel.MediaViewModel;

public final class SingleCheckDoneRunnable implements Runnable {
    public final VideoBucketFragment owner;

    public SingleCheckDoneRunnable(VideoBucketFragment VideoBucketFragment) {
        this.owner = VideoBucketFragment;

    }

    @Override
    public final void run() {
        VideoBucketFragment videoBucketFragment0 = this.owner;
        boolean ready = VideoBucketFragment.isReady;
        Intrinsics.checkNotNullParameter(videoBucketFragment0, "this$0");
        Log.i("singleCheckDone", "singleItemClicked: trueeee added belowww ");
        MediaViewModel mediaViewModel = videoBucketFragment0.viewModel;
        if (mediaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Favorite videos are set before favorite images, so observers see the updates in that
        // order.
        mediaViewModel.setFavoriteVideos(videoBucketFragment0.selectedVideos);
        MediaViewModel mediaViewModel2 = videoBucketFragment0.viewModel;
        if (mediaViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        mediaViewModel2.setFavoriteImages(videoBucketFragment0.allVideos);
    }
}
