/*
 * Shows a blank loading row while the next page of audio items is fetched, then removes it. The
 * placeholder is appended to adapterAudios, and its index and the new list size are stored in the
 * helper. LoadNextPageWorker is then built on the main dispatcher. After that returns, the
 * placeholder is removed at the stored index and the adapter is refreshed.
 */
package app.history.audio

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// load next page coroutines
class LoadNextPageCoroutine(private val helper: LoadNextPageHelper) {

    suspend fun execute() {
        try {
            // empty placeholder row shown while the next page loads
            val addObject = FileItem()
            addObject.name = ""
            addObject.path = ""
            addObject.selected = false
            addObject.category = 0

            helper.activity.adapterAudios.add(addObject)
            helper.activity.audioAdapter!!.notifyItemInserted(helper.activity.adapterAudios.size - 1)
            // For example, with 20 items before the add, the size becomes 21, so loadingIndex is
            // 20 and loadedCount is 21.
            helper.loadingIndex = helper.activity.adapterAudios.size - 1
            helper.loadedCount = helper.activity.adapterAudios.size
        } catch (e: java.lang.Exception) {
        }


        // The worker runs on the main thread, and the placeholder removal below waits for it.
        withContext(Dispatchers.Main) {
            LoadNextPageWorker(helper)
        }
        try {
            // Removal depends on the placeholder still being at loadingIndex; an out-of-range
            // index is absorbed by the empty catch.
            helper.activity.adapterAudios.removeAt(helper.loadingIndex)
            helper.activity.audioAdapter!!.notifyItemRemoved(helper.loadingIndex)
            helper.activity.audioAdapter!!.notifyDataSetChanged()
            helper.activity.hasLoaded = false
            Log.i(
                "checkListSize",
                "eventBusImage: listCheck eeption  " + helper.activity.adapterAudios.size + "        " + helper.activity.allAudios.size
            )
        } catch (e: java.lang.Exception) {
        }

    }
}
