/*
 * Starts paging for HisSentAppFrag when the last visible row is the last entry of selectedApps and
 * fewer rows are loaded than allApps holds. It then launches NewSelectAllCoroutine in a new
 * PagingScope. The fragment's selectedAll flag is set right after launching, so later scroll
 * events skip the launch while it stays true.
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

public final class HisSentScrollListener extends RecyclerView.OnScrollListener {
    public final HisSentAppFrag fragment;

    public HisSentScrollListener(HisSentAppFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The check treats selectedApps.size() as the number of loaded rows. Example: 30 loaded of
        // 45 with last visible position 29 starts a load. Changes of scroll state are ignored;
        // only onScrolled drives paging.
        if (!this.fragment.selectedAll && this.fragment.selectedApps.size() < this.fragment.allApps.size() && layoutManager != null && layoutManager.findLastVisibleItemPosition() == this.fragment.selectedApps.size() - 1) {
            Objects.requireNonNull(this.fragment);
            PagingScope scope = new PagingScope(this.fragment);
            // The launched job is stored on the scope, replacing the one it was created with.
            scope.job = FileUtils.launch(scope, (CoroutineContext) null, (CoroutineStart) null, new NewSelectAllCoroutine(scope, (Continuation) null), 3, (Object) null);
            this.fragment.selectedAll = true;
        }
    }
}
