package app.audio.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/** Loads the next page when the last loaded audio scrolls into view and more are left. */
class ListObserver(private val fragment: AudioListFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!fragment.isLoading && fragment.audioList.size < fragment.allAudios.size &&
            manager.findLastVisibleItemPosition() == fragment.audioList.size - 1
        ) {
            fragment.isLoading = true
            val scope = LoadPageScope(fragment)
            scope.job = scope.launch { LoadNextPageCoroutine(scope).invokeSuspend() }
        }
    }
}
