/*
 * Starts loading the next page of received apps once the user has scrolled to the last loaded row
 * of an AppListFragment. It compares downloadedApps, the rows loaded so far, with allApps, the
 * full list. When they differ it launches LoadNextReceivedAppsPageTask in a fresh
 * LoadNextPageScope and sets selectAllChecked, so no second load starts while that flag stays
 * true.
 */
package app.history.sent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

import java.util.Objects;

public final class HisRecScrollListener extends RecyclerView.OnScrollListener {
    public final AppListFragment fragment;

    public HisRecScrollListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: 20 of 50 apps loaded and last visible position 19 triggers a load; at position
        // 18, or with all 50 loaded, nothing happens. A layout manager that is not a
        // LinearLayoutManager makes the cast throw.
        if (!this.fragment.selectAllChecked && this.fragment.downloadedApps.size() < this.fragment.allApps.size() && layoutManager != null && layoutManager.findLastVisibleItemPosition() == this.fragment.downloadedApps.size() - 1) {
            Objects.requireNonNull(this.fragment);
            LoadNextPageScope scope = new LoadNextPageScope(this.fragment);
            // The returned job replaces the scope's own job field.
            scope.job = FileUtils.launch(scope, (CoroutineContext) null, (CoroutineStart) null, new LoadNextReceivedAppsPageTask(scope, (Continuation) null), 3, (Object) null);
            this.fragment.selectAllChecked = true;
        }
    }
}
