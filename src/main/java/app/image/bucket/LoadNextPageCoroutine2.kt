package app.image.bucket

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the next page of images, showing a placeholder item while loading. */
class LoadNextPageCoroutine2(private val state: PageLoadScope) {

    suspend fun execute() {
        try {
            // A placeholder item of type 0 marks the loading row at the end of the list.
            val loader = FileItem()
            loader.path = ""
            loader.name = ""
            loader.isSelected = false
            state.activity.displayedImages.add(loader)
            state.activity.imagesAdapter.notifyItemInserted(state.activity.displayedImages.size - 1)
            // The index is saved so the same placeholder can be removed after loading.
            state.loaderPosition = state.activity.displayedImages.size - 1
            // The count includes the placeholder.
            state.itemCount = state.activity.displayedImages.size
        } catch (e: Exception) {
        }
        withContext(Dispatchers.Main) { BucketRepository.loadNextPage(state) }
        try {
            // Removal by saved index relies on the placeholder still being at loaderPosition after
            // the page load.
            state.activity.displayedImages.removeAt(state.loaderPosition)
            state.activity.imagesAdapter.notifyItemRemoved(state.loaderPosition)
            state.activity.imagesAdapter.notifyDataSetChanged()
            // The flag is cleared after the placeholder is removed (or in the catch below), so another
            // page load can start.
            state.activity.isLoading = false
            Log.i(
                "checkListSize",
                "eventBusImage: listCheck eeption  ${state.activity.displayedImages.size}        ${state.activity.allImages.size}"
            )
        } catch (e: Exception) {
            Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
            state.activity?.isLoading = false
        }
    }
}
