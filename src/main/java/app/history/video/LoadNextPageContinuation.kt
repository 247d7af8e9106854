package app.history.video

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call shows a blank placeholder at the list end, appends the next page from videoList on
 * the main thread, then removes the placeholder.
 */
suspend fun loadNextPageContinuation(k: RecLoadNextPageScope) {
    try {
        // Add an empty placeholder item at the end of the list while the next page loads
        val nullVideoItem = FileItem().apply {
            name = ""

            path = ""
            isSelected = false
            category = 0
        }

        k.activity.videoItems.add(nullVideoItem)

        // Notify the adapter that the item has been inserted
        k.activity.videosAdaptHis.notifyItemInserted(k.activity.videoItems.size - 1)

        // Store the position of the placeholder item
        k.previousPage = k.activity.videoItems.size - 1
        // Example: with 20 items, the placeholder sits at index 20, so previousPage is 20 and
        // currentPage is 21.
        k.currentPage = k.activity.videoItems.size

    } catch (e: Exception) {
    }

        withContext(Dispatchers.Main) {

            try {
                // The page starts at the first video not shown yet: currentPage counts the placeholder.
                var i = k.currentPage - 1

                // Copies at most delayMillis entries; the bounds check skips indices past the end
                // of videoList.
                while (i < k.activity.delayMillis + k.currentPage - 1) {
                    if (i <= k.activity.videoList.size - 1) {
                        k.activity.videoItems.add(k.activity.videoList[i])
                    }
                    i++
                }
            } catch (e: Exception) {
            }
        }

    try {
        // Appended items follow the placeholder, so removing it by index shifts them down one
        // slot.
        k.activity.videoItems.removeAt(k.previousPage)

        // Notify the adapter that the item has been removed
        k.activity.videosAdaptHis.notifyItemRemoved(k.previousPage)

        // Needed because the appends made by the page load sent the adapter no insert
        // notifications.
        k.activity.videosAdaptHis.notifyDataSetChanged()

        k.activity.selectionMode = false

        Log.i(
            "checkListSize",
            "eventBusImage: listCheck eeption  " + k.activity.videoItems.size + "        " + k.activity.videoList.size
        )

    } catch (e: Exception) {
    }
}
