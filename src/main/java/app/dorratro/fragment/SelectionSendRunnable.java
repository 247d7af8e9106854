/*
 * Runnable that hands a fragment's selection to its MediaViewModel when it runs. The videos the
 * fragment has selected become the recent videos, and the list given to the constructor becomes
 * the recent images, in that order. Because it captures its data at construction, a post delivers
 * the list as it stands when the run happens.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

import app.filelist.viewmodel.MediaViewModel;

public final class SelectionSendRunnable implements Runnable {
    public final VideosFragment owner;
    public final ArrayList selectList;

    @Override
    public final void run() {
        VideosFragment videosFragment = this.owner;
        ArrayList selectListToSend = this.selectList;
        Intrinsics.checkNotNullParameter(videosFragment, "this$0");
        Intrinsics.checkNotNullParameter(selectListToSend, "$selectListToSend");
        MediaViewModel mediaViewModel = videosFragment.viewModel;
        // If viewModel has not been set, Kotlin's UninitializedPropertyAccessException is thrown
        // and no update is made.
        if (mediaViewModel != null) {
            mediaViewModel.setRecentVideos(videosFragment.selectedVideos);
            MediaViewModel mediaViewModel2 = videosFragment.viewModel;
            if (mediaViewModel2 != null) {
                // Reached only after the recent-videos update succeeds, so a failure there leaves
                // the recent images unchanged.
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

    public SelectionSendRunnable(VideosFragment videosFragment, ArrayList selectListToSend) {
        this.owner = videosFragment;
        this.selectList = selectListToSend;
    }
}
