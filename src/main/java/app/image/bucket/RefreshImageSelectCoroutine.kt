/*
 * Refreshes the selection state for a RefreshImageTask. selectedImages is replaced by a copy of
 * imagesModel, the deselected images are saved and cleared, refreshBackground runs on an IO
 * thread, and the saved images are put back. The select-all icon and adapter are then updated, and
 * HideProgressTask is posted after one second.
 */
package app.image.bucket

import android.util.Log
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RefreshImageTask.refreshImageSelect() {
    try {
        // The copies keep the task's list and the saved deselected list separate from later
        // changes to their sources.
        imagesCopy = ArrayList(imagesModel)
        savedImages = ArrayList(activity.deselectedImages)

        activity.selectedImages.clear()
        activity.selectedImages.addAll(imagesCopy)
        activity.deselectedImages.clear()
    } catch (e: Exception) {

    }

    withContext(Dispatchers.IO) {
        refreshBackground()
    }

    try {
        // Put back the deselected images saved before the background pass
        activity.deselectedImages.addAll(savedImages)
        var currentImage = R.drawable.locunselected_ico

        Log.i("listCompare", "doInBackground:   ${activity.allImages.size}     ${activity.displayedImages.size}")

        // Compares against the fragment's allImages, not the task's list, minus the first date
        // entry's limit.
        if (activity.selectedImages.size == activity.allImages.size - activity.dateList.get(0).limit) {
            currentImage = R.drawable.locselected_ico
            Glide.with(activity).load(currentImage).apply(activity.requestOptions).into(activity.selectAll)
        } else {
            currentImage = R.drawable.locunselected_ico
            Glide.with(activity).load(currentImage).apply(activity.requestOptions).into(activity.selectAll)
        }

        activity.selectAll.tag = currentImage
        activity.imagesAdapter.notifyDataSetChanged()

        activity.threadHandler.postDelayed(HideProgressTask(this@refreshImageSelect), 1000)


    } catch (e: Exception) {
        Log.e("listCompare", "refresh after IO step failed", e)
        // Also posted when an exception occurs, so HideProgressTask still runs after an error.
        activity.threadHandler?.postDelayed(HideProgressTask(this@refreshImageSelect), 1000)
    }
}
