package app.audio.fragment

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshBucketCoroutine(private val model: MainViewModelForAudioAd) {
    suspend fun invokeSuspend() {
        try {
            model.pendingAdd = ArrayList(model.selectList)
            // Copy checkedAudios before line 18 clears it, so line 27 can restore the same items
            // once the background step finishes.
            model.pendingRemove = ArrayList(model.activity.checkedAudios)
            if (model.activity.adapter != null) {
                model.activity.adapter!!.notifyDataSetChanged()
            }
            model.activity.selectedAudios.clear()
            model.activity.selectedAudios.addAll(model.pendingAdd)
            model.activity.checkedAudios.clear()
        } catch (e: Exception) {
        }

        // Runs the refresh on Dispatchers.IO. The list and adapter changes before and after it
        // stay on the calling context.
        val out = withContext(Dispatchers.IO) {
            BucketSelectRefreshCoroutine(model).invokeSuspend()
        }

        try {
            model.activity.checkedAudios.addAll(model.pendingRemove)
            Log.i(
                "singleCheckVideoDone",
                "singleItemClicked: trueeee added AlbumsFrag " + model.activity.selectedAudios.size
            )
            if (model.activity.adapter != null) {
                model.activity.adapter!!.notifyDataSetChanged()
            }
            // The progress view is hidden one second after the final refresh.
            model.activity.threadHandler.postDelayed(HideProgressRunnable(model), 1000)
        } catch (e: Exception) {
        }
    }
}
