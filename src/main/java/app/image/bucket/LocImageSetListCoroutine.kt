/*
 * Loads the image set off the main thread with LoadSetList, then switches the fragment between the
 * grid and an empty state. When allImages has entries, it shows the top bar and copies up to
 * thumbnailSize images into displayedImages. It then builds the recycler view and attaches an
 * ImagesRefresh scroll listener. Otherwise it picks the empty message from
 * FetchRegistry.imgStatus: done shows no photos and process shows processing. Any other status
 * asks to try again.
 */
package app.image.bucket

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.coroutines.util.FileUtils
import app.media.fetch.FetchRegistry
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LocImageSetListCoroutine(k: SetListAtStartState) {
    k.launch {
        // Background work here

        withContext(Dispatchers.IO) {
            LoadSetList(k)
        }
        // requireView throws if the fragment has no view by now; the outer catch swallows that and
        // leaves the UI untouched.
        try {
            if(k.activity.allImages.size > 0) {
                k.activity.requireView().findViewById<LinearLayout>(R.id.emptyLin).visibility = View.GONE
                k.activity.requireView().findViewById<RelativeLayout>(R.id.topRel).visibility = View.VISIBLE
                Log.i("recreateCheck", "eventBusImage: yesss Createdddd " + k.activity.allImages.size + "   " + k.activity.dateList.size)
                try {
                    for (i in 0 until k.activity.thumbnailSize) {
                        // Caps the copy at the list size, e.g. thumbnailSize 30 with 12 images
                        // adds indices 0 to 11 only.
                        if (i <= k.activity.allImages.size - 1) {
                            k.activity.displayedImages.add(
                                k.activity.allImages[i])
                        }
                    }
                } catch (e: Exception) {
                    Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                }
                // The recycler view is set up before the scroll listener is added to it.
                ImagesFragment.initRecyclerView(k.activity)
                k.activity.getRecyclerView().addOnScrollListener(ImagesRefresh(k.activity))
            } else {
                if(FileUtils.equalsIgnoreCase(FetchRegistry.imgStatus, k.activity.getString(R.string.done_text), true)) {
                    k.activity.requireView().findViewById<TextView>(R.id.emptyPhotoText).text = k.activity.getString(R.string.no_photo_available)
                } else {
                    if(FileUtils.equalsIgnoreCase(FetchRegistry.imgStatus, k.activity.getString(R.string.process_text), true)) {
                        k.activity.requireView().findViewById<TextView>(R.id.emptyPhotoText).text = k.activity.getString(R.string.processing_text)
                    } else {
                        k.activity.requireView().findViewById<TextView>(R.id.emptyPhotoText).text = k.activity.getString(R.string.try_again_text)
                    }
                }
                k.activity.requireView().findViewById<LinearLayout>(R.id.emptyLin).visibility = View.VISIBLE
                k.activity.requireView().findViewById<RelativeLayout>(R.id.topRel).visibility = View.GONE
            }
        } catch (ignored: Exception) {}
    }
}
