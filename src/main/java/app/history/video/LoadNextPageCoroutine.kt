/*
 * Loads the next page while a placeholder row sits at the end of filteredVideos. An empty FileItem
 * is appended and the adapter notified. Its index goes into aposition and the list size into
 * asize. Then loadNextPageWork runs on the main dispatcher.
 */
package app.history.video

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoHistoryFragment.loadNextPageCoroutine() {
    try {
        val fileToAdd = FileItem()
        fileToAdd.name = ""
        fileToAdd.path = ""
        fileToAdd.isSelected = false
        fileToAdd.category = 0
        filteredVideos.add(fileToAdd)
        videosAdaptHis!!.notifyItemInserted(filteredVideos.size - 1)
        aposition = filteredVideos.size - 1
        asize = filteredVideos.size
    } catch (_: Exception) {
    }

    withContext(Dispatchers.Main) {
        // start loading page
        loadNextPageWork()
    }

    try {
        // Example: with ten items the placeholder went in at index 9, so index 9 is removed here,
        // the adapter is refreshed and selection mode ends.
        filteredVideos.removeAt(aposition)
        videosAdaptHis!!.notifyItemRemoved(aposition)
        videosAdaptHis!!.notifyDataSetChanged()
        selectionMode = false
        Log.i(
            "checkListSize",
            "eventBusImage: listCheck eeption  " + filteredVideos.size + "        " + allVideos.size
        )
    } catch (_: Exception) {
    }
}
