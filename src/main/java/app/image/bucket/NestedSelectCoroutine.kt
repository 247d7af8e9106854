/*
 * Re-runs the selection pass of an ImagesLoadTask. The fragment's deselected images are set aside
 * in cachedSelected, nestedSelectBackground runs on an IO thread, and the set-aside images are put
 * back afterwards. The select-all icon is then chosen, the adapter is refreshed and
 * FragmentRefreshTask is posted after one second. Exceptions in either main-thread block are
 * swallowed.
 */
package app.image.bucket

import android.util.Log
import app.filelist.model.TransferInfo
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImagesLoadTask.nestedSelect() {
    val activity = activity!!
    try {
        cachedSelected = ArrayList(activity.deselectedImages)
        activity.deselectedImages.clear()

    } catch (e: Exception) {

    }

    withContext(Dispatchers.IO) {
        nestedSelectBackground()
    }

    try {

        // Put back the deselected images that were set aside before the background pass
        activity.deselectedImages.addAll(cachedSelected)

        var currentImage = R.drawable.locunselected_ico
        Log.i(
            "checkSelectSize",
            "doInBackground: nestedddd ${activity.selectedImages.size}    ${(dateList.get(0) as TransferInfo).limit}    ${activity.deselectedImages.size}    ${allImageList.size}     "
        )
        // Example: with 12 entries in allImageList and a limit of 2 on the first date entry, the
        // selected icon shows only when selectedImages holds exactly 10.
        if (activity.selectedImages.size == allImageList.size - (dateList.get(0) as TransferInfo).limit) {
            currentImage = R.drawable.locselected_ico
            Glide.with(activity).load(currentImage).apply(activity.requestOptions).into(activity.selectAll)
        } else {
            currentImage = R.drawable.locunselected_ico
            Glide.with(activity).load(currentImage).apply(activity.requestOptions).into(activity.selectAll)
        }

        // The tag keeps the drawable id that was loaded into the icon.
        activity.selectAll.tag = currentImage
        activity.imagesAdapter.notifyDataSetChanged()

        activity.threadHandler.postDelayed(FragmentRefreshTask(this@nestedSelect), 1000)


    } catch (e: Exception) {
    }
}
