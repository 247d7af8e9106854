/*
 * AlbumMCoroutine launches one job on the state's scope and stores it in k.job. It first snapshots
 * the observed list and allVideos and empties allVideos. It then runs LoadAlbumBuckets on
 * Dispatchers.IO and restores allVideos from allCopy. Finally it posts HideProgressRunnable one
 * second later. Each non-IO phase swallows its own exceptions.
 */
package app.dorratro.fragment

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun AlbumMCoroutine(k: DorraTroAlbumState) {
    k.job = k.launch {
        // Keep the current lists aside while the buckets are rebuilt off the main thread
        try {
            k.selectedCopy = k.imagesModel.clone() as ArrayList<FileItem>
            k.allCopy = k.activity!!.allVideos.clone() as ArrayList<FileItem>
            k.activity!!.adapter?.notifyDataSetChanged()
            // Replaces the fragment's selection with the snapshot of the observed list.
            k.activity!!.selectedVideos.clear()
            k.activity!!.selectedVideos.addAll(k.selectedCopy)
            // allVideos stays empty until the IO step finishes.
            k.activity!!.allVideos.clear()
        } catch (ignored: Exception) {
        }

        withContext(Dispatchers.IO) {
            LoadAlbumBuckets(k)
        }

        try {
            k.activity!!.allVideos.addAll(k.allCopy)
            Log.i(
                "singleCheckVideoDone",
                "singleItemClicked: trueeee added AlbumsFrag " + k.activity!!.selectedVideos.size
            )
            k.activity!!.adapter?.notifyDataSetChanged()
            // The progress views stay up about 1000 ms longer before HideProgressRunnable runs on
            // threadHandler.
            k.activity!!.threadHandler.postDelayed(HideProgressRunnable(k), 1000)
        } catch (ignored: Exception) {
        }
    }
}
