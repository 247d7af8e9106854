/*
 * Loads the next page of the audio list. It first appends a placeholder row and records its index,
 * then runs LoadMoreCoroutine on the main dispatcher. Afterwards it removes the placeholder by
 * that index and clears the fragment's isLoading flag.
 */
package app.audio.fragment

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNextPageCoroutine(private val loader: LoadPageScope) {
    suspend fun invokeSuspend() {
        try {
            // Empty placeholder row shown while the next page is loading
            val fileItem0: FileItem = FileItem()
            fileItem0.name = ""
            fileItem0.path = ""
            fileItem0.selected = false
            fileItem0.category = 0
            loader.context.audioList.add(fileItem0)
            loader.context.audioAdapter.notifyItemInserted(loader.context.audioList.size - 1)

            // The placeholder sits at the last index, so a 20-item list becomes 21 items with
            // startPage 20 and currentPage 21.
            loader.startPage = (loader.context.audioList.size - 1)
            loader.currentPage = (loader.context.audioList.size)
        } catch (ex: Exception) {
        }
        val data = withContext(Dispatchers.Main) {
            LoadMoreCoroutine(loader, null).invokeSuspend(Unit)
        }
        try {
            // Removal uses the stored index, so the placeholder must still be at startPage when
            // loading finishes.
            loader.context.audioList.removeAt(loader.startPage)
            loader.context.audioAdapter.notifyItemRemoved(loader.startPage)
            loader.context.audioAdapter.notifyDataSetChanged()
            // This runs only when the removal and notifications above did not throw.
            loader.context.isLoading = false
            Log.i(
                "checkListSize",
                "eventBusImage: listCheck eeption  " + loader.context.audioList.size + "        " + loader.context.allAudios.size
            )
        } catch (ex: Exception) {
        }
    }
}
