/*
 * Runs BucketRepository.loadImageList on IO, then picks the view from the size of imagesList. A
 * non-empty list shows the expandable list, hides the empty panel and calls
 * LocImageFragment.setupAdapter. An empty list hides the list and shows the empty panel with a
 * message. Any exception in that UI step is caught and dropped, which leaves the views as they
 * were.
 */
package app.image.bucket

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.media.fetch.FetchRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the bucket list at start and shows either the list or an empty-state message. */
class SetListAtStartCoroutine(private val state: ListLoadScope) {

    suspend fun execute() {
        withContext(Dispatchers.IO) { BucketRepository.loadImageList(state) }
        try {
            if (state.activity.imagesList.size > 0) {
                state.activity.imageExpandableList.visibility = View.VISIBLE
                Log.i("recreateBucket", "eventBusImage: yesss 333 Createdddd " + state.activity.imagesList.size)
                state.activity.requireView().findViewById<LinearLayout>(R.id.emptyBucketLin).visibility = View.GONE
                LocImageFragment.setupAdapter(state.activity)
            } else {
                state.activity.imageExpandableList.visibility = View.GONE
                // The empty-state text depends on how far the image fetch has come.
                val text = when {
                    // The status is compared without case against localized strings. For example,
                    // an imgStatus equal to done_text gives no_photo_available, and one equal to
                    // process_text gives processing_text. Any other value gives try_again_text.
                    FetchRegistry.imgStatus.equals(state.activity.getString(R.string.done_text), ignoreCase = true) ->
                        state.activity.getString(R.string.no_photo_available)
                    FetchRegistry.imgStatus.equals(state.activity.getString(R.string.process_text), ignoreCase = true) ->
                        state.activity.getString(R.string.processing_text)
                    else ->
                        state.activity.getString(R.string.try_again_text)
                }
                state.activity.requireView().findViewById<TextView>(R.id.emptyBucketText).text = text
                state.activity.requireView().findViewById<LinearLayout>(R.id.emptyBucketLin).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
    }
}
