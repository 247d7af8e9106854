package app.image.bucket

/** The steps of the image pages: the next page runs on the main thread, the others inside withContext(Dispatchers.IO). */
object BucketRepository {
    /** Appends the next page of allImages to displayedImages (the LoadNextPageCoroutine body). */
    fun loadNextPage(state: PageLoadScope) {
        LoadNextPageCoroutine(state, null).invokeSuspend(Unit)
    }

    /** The albums page's list becomes a copy of the event's buckets (the ImageListLoadCoroutine body). */
    fun loadImageList(state: ListLoadScope) {
        ImageListLoadCoroutine(state, null).invokeSuspend(Unit)
    }

    /** Each album image's flag, and each album's count and flag, follow the photos page's selection. */
    fun loadBuckets(state: BucketRefreshState) {
        val paths = state.imagesCopy.map { it.path }.toHashSet()
        for (bucket in state.activity.imagesList) {
            bucket.selectedCount = 0
            for (file in bucket.files) {
                file.selected = file.path in paths
                if (file.selected) bucket.selectedCount++
            }
            bucket.selected = bucket.count > 0 && bucket.selectedCount == bucket.count
        }
        state.savedSelection.removeAll { it.path in paths }
    }

    /** Flags every image of one album and moves it between the selected and unselected lists. */
    fun selectBuckets(state: ImageLoadTask) {
        val fragment = state.activity
        val bucket = fragment.imagesList[state.position]
        for (file in state.imagesList) {
            file.selected = state.selectAll
            if (state.selectAll) {
                if (fragment.selectedImages.none { it.path == file.path }) {
                    fragment.selectedImages.add(file)
                    state.buffer.add(file)
                }
                fragment.unselectedImages.removeAll { it.path == file.path }
            } else {
                fragment.selectedImages.removeAll { it.path == file.path }
                if (fragment.unselectedImages.none { it.path == file.path }) fragment.unselectedImages.add(file)
            }
        }
        bucket.selectedCount = if (state.selectAll) state.imagesList.size else 0
        bucket.selected = state.selectAll
    }
}
