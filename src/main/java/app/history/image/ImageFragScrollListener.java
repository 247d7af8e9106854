/*
 * Drives paging for the sent-images list. As the RecyclerView scrolls, it launches
 * SentLoadNextPageStarter in a new PagingState once the last loaded row comes into view.
 */
package app.history.image;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFragScrollListener extends RecyclerView.OnScrollListener {
    public final HisSentImageFragment owner;

    public ImageFragScrollListener(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // No load starts while selectAllFlag is set, or once displayedImages already holds as many
        // entries as allImages, for example 40 of 40.
        if (this.owner.selectAllFlag || this.owner.displayedImages.size() >= this.owner.allImages.size()) {
            return;
        }
        // Load the next page once the last shown item is reached.
        if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == this.owner.displayedImages.size() - 1) {
            PagingState scope = new PagingState(this.owner);
            scope.job = FileUtils.launch(scope, null, 0, new SentLoadNextPageStarter(scope, null), 3, null);
            // Setting the flag right after the launch keeps further scroll callbacks from starting
            // a second load for the same position.
            this.owner.selectAllFlag = true;
        }
    }
}
