/*
 * Triggers loading of the next page when the recent-audio list is scrolled to its last loaded row.
 * onScrolled checks three things: that the fragment's loadingFlag is clear, that loadedAudios is
 * still shorter than allAudios, and that the last visible position is the last loaded index. Only
 * then does it launch a LoadRecentAudioPageCoroutine in a new LoadNextPageScope. It sets
 * loadingFlag so further scroll events do not start another load.
 */
package app.history.audio;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import app.coroutines.util.FileUtils;

public final class PageScrollListener extends RecyclerView.OnScrollListener {
    public final AudioRecentFragment activity;

    public PageScrollListener(AudioRecentFragment activity) {

        super();
        this.activity = activity;
    }




    @Override
    public void onScrolled(RecyclerView recyclerView, int i2, int i3) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // Example: with 10 of 25 loaded and last visible position 9, a load starts; with last
        // visible 8, or with 25 of 25 loaded, nothing happens.
        if((!activity.loadingFlag) && (activity.loadedAudios.size() < activity.allAudios.size()) && (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == activity.loadedAudios.size()-1)) {
            AudioRecentFragment activity1 = activity;
            Objects.requireNonNull(activity1);
            LoadNextPageScope scope = new LoadNextPageScope(activity1);
            // The job returned by the launch replaces the scope's initial job.
            scope.job = FileUtils.launchCoroutine(scope, null, 0, new LoadRecentAudioPageCoroutine(scope, null), 3, null);
            activity.loadingFlag = true;
        }

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }
}
