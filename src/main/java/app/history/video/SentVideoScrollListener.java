/*
 * Triggers paging for the sent video list: on each scroll, if fewer items are shown than exist and
 * the last visible row is the last shown one, it launches LoadNextPageCoroutine on a new
 * LoadNextPageScope. The fragment's selectionMode flag is set right after, so later scrolls launch
 * nothing while it stays true.
 */
package app.history.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SentVideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoHistoryFragment fragment;
    public SentVideoScrollListener(VideoHistoryFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // A missing layout manager fails the null check below, so paging is skipped.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Checked first, so a load already started blocks new launches.
        if (!this.fragment.selectionMode) {
            // Load the next page once the last shown item becomes visible
            if (this.fragment.filteredVideos.size() < this.fragment.allVideos.size() && linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == this.fragment.filteredVideos.size() - 1) {
                VideoHistoryFragment videoHistoryFragment = this.fragment;
                LoadNextPageScope loadNextPageScope = new LoadNextPageScope(videoHistoryFragment);
                // The launch result is stored in the scope's job field, replacing the job created
                // with the scope.
                loadNextPageScope.job = FileUtils.launch(loadNextPageScope, null, 0, new LoadNextPageCoroutine(loadNextPageScope, (kotlin.coroutines.Continuation) null), 3, (Object) null);
                this.fragment.selectionMode = true;
            }
        }
    }
}
