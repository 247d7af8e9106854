/*
 * Moves the current image list into the fragment's selected audios. Around the background step
 * BucketSelectRefreshCoroutine, it also saves and restores the checked audios. After that it
 * schedules the progress overlay to be hidden.
 */
package app.audio.fragment

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshBucketCoroutine(private val model: AlbumScope) {
    suspend fun invokeSuspend() {
        try {
            model.selectedItems = ArrayList(model.imagesList)
            // Copying checkedAudios before the clear below lets them be re-added once the
            // background step returns.
            model.pendingList = ArrayList(model.activity.checkedAudios)
            if (model.activity.adapter != null) {
                model.activity.adapter!!.notifyDataSetChanged()
            }
            model.activity.selectedAudios.clear()
            model.activity.selectedAudios.addAll(model.selectedItems)
            model.activity.checkedAudios.clear()
        } catch (e: Exception) {
        }

        // This runs on the IO dispatcher; its result is unused.
        val out = withContext(Dispatchers.IO) {
            BucketSelectRefreshCoroutine(model, null).invokeSuspend(Unit)
        }

        try {
            model.activity.checkedAudios.addAll(model.pendingList)
            Log.i(
                "singleCheckVideoDone",
                "singleItemClicked: trueeee added AlbumsFrag " + model.activity.selectedAudios.size
            )
            if (model.activity.adapter != null) {
                model.activity.adapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Log.e("singleCheckVideoDone", "refresh after background step failed", e)
        } finally {
            // Because this is in finally, the hide runnable is posted after 1000 ms even when the
            // refresh step throws.
            model.activity.threadHandler.postDelayed(HideProgressRunnable(model), 1000)
        }
    }
}
