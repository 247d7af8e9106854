package app.image.bucket

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Date headers and the loading row take the grid's whole width, images one of its four cells. */
class GridSizeCallback(private val fragment: ImagesFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = try {
        if (fragment.displayedImages[position].name.isEmpty() || fragment.dateList[position].name.isNotEmpty()) 4 else 1
    } catch (e: Exception) {
        1
    }
}

/** Loads the next page of the photos grid when its last loaded row scrolls into view. */
class ImagesRefresh(private val fragment: ImagesFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!fragment.isLoading && fragment.displayedImages.size < fragment.allImages.size &&
            manager.findLastVisibleItemPosition() == fragment.displayedImages.size - 1
        ) {
            fragment.isLoading = true
            val scope = PageLoadScope(fragment)
            scope.currentIndex = fragment.displayedImages.size + 1
            scope.job = app.coroutines.util.FileUtils.launch(scope) { LoadNextPageCoroutine2(scope).execute() }
        }
    }
}
