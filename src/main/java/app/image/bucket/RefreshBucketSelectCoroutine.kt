/*
 * Runs in three phases. First, on the calling dispatcher, it copies the new list and the current
 * unselectedImages, clears both selections and marks every image selected. Next, on IO,
 * BucketRepository.loadBuckets rebuilds the buckets from the state. Last, it puts the saved
 * unselected images back and schedules the overlay to hide. An exception in the first phase is
 * swallowed, so the IO load still runs.
 */
package app.image.bucket

import android.util.Log
import android.view.View
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reloads the buckets after the image list changed and restores the previous selection. */
class RefreshBucketSelectCoroutine(private val state: BucketRefreshState) {

    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        try {
            state.imagesCopy = state.imagesModel.clone() as ArrayList<FileItem>
            // The unselected set is saved before it is cleared, so it can be restored once
            // loadBuckets returns.
            state.savedSelection = state.activity.unselectedImages.clone() as ArrayList<FileItem>
            state.activity.unselectedImages.clear()
            state.activity.adapter?.notifyDataSetChanged()
            state.activity.selectedImages.clear()
            state.activity.selectedImages.addAll(state.imagesCopy)
        } catch (e: Exception) {
        }
        withContext(Dispatchers.IO) { BucketRepository.loadBuckets(state) }
        try {
            state.activity.unselectedImages.addAll(state.savedSelection)
            Log.i("singleCheckDone", "singleItemClicked: trueeee added AlbumsFrag " + state.activity.selectedImages.size)
            state.activity.adapter?.notifyDataSetChanged()
            state.activity.handler.postDelayed({
                // Hide the progress overlay shown when the refresh started.
                state.activity.requireView().findViewById<View>(R.id.imgBucketProgressView).visibility = View.GONE
                state.activity.requireView().findViewById<View>(R.id.progressBarRel).visibility = View.GONE
                LocImageFragment.firstLoad = true
            }, 1000L)
        } catch (e: Exception) {
        }
    }
}
