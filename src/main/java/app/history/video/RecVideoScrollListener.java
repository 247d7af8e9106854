/*
 * Triggers paging for the video list: after each scroll it checks whether more videos exist than
 * are shown and the last visible row is the last shown item, and if so launches the next-page task
 * on a fresh scope. Setting the fragment's selectionMode flag right after launching stops later
 * scrolls from launching again while the flag stays true.
 */
package app.history.video;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RecVideoScrollListener extends RecyclerView.OnScrollListener {
    public final VideoListFragment fragment;

    public RecVideoScrollListener(VideoListFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The cast expects a LinearLayoutManager; a null manager fails the check below and skips
        // paging.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (!fragment.selectionMode) {
            // Load the next page once the last shown item becomes visible
            if (fragment.videoItems.size() < fragment.videoList.size() && linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == fragment.videoItems.size() - 1) {
                VideoListFragment videoListFragment = fragment;
                // Each trigger builds a new scope with its own job and page counters; currentPage
                // is not set here.
                RecLoadNextPageScope loadNextPageScope = new RecLoadNextPageScope(videoListFragment);
                // The launch result is stored in the scope's job field, replacing the job created
                // with the scope.
                loadNextPageScope.job = FileUtils.launch(loadNextPageScope, null, 0, new LoadNextPageContinuation(loadNextPageScope, (kotlin.coroutines.Continuation) null), 3, (Object) null);
                fragment.selectionMode = true;
            }
        }
    }
}
