package app.history.image

import app.coroutines.util.FileUtils
import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [LoadNextPageJobScope].
 *
 * Appends an empty placeholder item to the list while [LoadNextPageTask]
 * runs on the main thread, then removes the placeholder again and
 * refreshes the adapter.
 */
class LoadNextPageJob(
    private val owner: LoadNextPageScope,
) {

    suspend fun invokeSuspend() {
        // Pre-work: add the placeholder item at the end of the list
        try {
            val error1 = FileItem()
            error1.name = ""
            error1.path = ""
            error1.isSelected = false
            // This blank item is appended as a placeholder row at the end of the list while the
            // next page loads.
            owner.activity.imageList.add(error1)
            owner.activity.imagesAdapter.notifyItemInserted(owner.activity.imageList.size - 1)
            // Saves the placeholder's index for removal after the task; e.g. with 20 items, the
            // placeholder sits at 20, lastPage is 20 and pageIndex is 21.
            owner.lastPage = owner.activity.imageList.size - 1
            owner.pageIndex = owner.activity.imageList.size
        } catch (e: Exception) {
        }

        // Work phase
        val work = withContext(Dispatchers.Main) {
            FileUtils.withContext(Dispatchers.Main, LoadNextPageTask(owner, null))
        }

        // Post-work: remove the placeholder item
        try {
            // Removes by the index saved before the task; if this throws, the catch skips the
            // refresh but still does the selection reset.
            owner.activity.imageList.removeAt(owner.lastPage)
            owner.activity.imagesAdapter.notifyItemRemoved(owner.lastPage)
            owner.activity.imagesAdapter.notifyDataSetChanged()
            owner.activity.selectionActive = false
            Log.i("checkListSize", ("eventBusImage: listCheck eeption  " + owner.activity.imageList.size) + "        " + owner.activity.allImages.size)
        } catch (e: Exception) {
            Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
            owner.activity?.selectionActive = false
        }
    }
}
