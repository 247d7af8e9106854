/*
 * Drives paging for the recent-images list. As the RecyclerView scrolls, it launches
 * LoadNextPageStarter in a new LoadNextPageScope once the last row of imageList comes into view.
 */
package app.history.image;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImageScrollListener extends RecyclerView.OnScrollListener {
    public final RecentImagesFragment owner;

    public ImageScrollListener(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // No load starts while selectionActive is set, or once imageList already holds as many
        // entries as allImages, for example 30 of 30.
        if (this.owner.selectionActive || this.owner.imageList.size() >= this.owner.allImages.size()) {
            return;
        }
        // Load the next page once the last shown item is reached.
        if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == this.owner.imageList.size() - 1) {
            LoadNextPageScope scope = new LoadNextPageScope(this.owner);
            scope.job = FileUtils.launch(scope, null, 0, new LoadNextPageStarter(scope, null), 3, null);
            // Setting the flag right after the launch keeps further scroll callbacks from starting
            // a second load for the same position.
            this.owner.selectionActive = true;
        }
    }
}
