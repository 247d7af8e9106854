/*
 * Fills the recent-images screen when it first opens. SetListAtStartTask runs on the IO
 * dispatcher, and afterwards, on the caller's dispatcher, the code picks the list state or the
 * empty state by the size of allImages. In the list state only the first page is copied into
 * imageList, then the recycler view is set up and a scroll listener is attached. The empty state
 * sets the message text and hides the top bar.
 */
package app.history.image

import app.coroutines.util.FileUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [SetListAtStartJobScope].
 *
 * Runs [SetListAtStartTask] on the IO dispatcher, then either fills the
 * first page of the list and sets up the recycler view, or shows the empty
 * state when there are no images.
 */
class SetListAtStartJob(
    private val owner: SetListAtStartScope,
) {

    suspend fun invokeSuspend() {
        // Work phase
        val work = withContext(Dispatchers.IO) {
            FileUtils.withContext(Dispatchers.IO, SetListAtStartTask(owner, null))
        }

        // Post-work phase
        try {
            if (owner.activity.allImages.size > 0) {
                owner.activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin)
                    .setVisibility(View.GONE)
                owner.activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel)
                    .setVisibility(View.VISIBLE)
                try {
                    var i = 0
                    // delayMillis acts as the page size here: with delayMillis 20 and 5 images,
                    // indices 0 to 4 are copied and the remaining passes add nothing.
                    while (i < owner.activity.delayMillis) {
                        if (i <= owner.activity.allImages.size - 1) {
                            owner.activity.imageList.add(owner.activity.allImages[i])
                        }
                        i++
                    }
                } catch (e: Exception) {
                    Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                }
                RecentImagesFragment.Companion.setupRecyclerView(owner.activity)
                owner.activity.recyclerView.addOnScrollListener(ImageScrollListener(owner.activity))
            } else {
                owner.activity.requireView().findViewById<TextView>(R.id.recImgEmptyText).setText(owner.activity.getString(R.string.no_photo_available))
                owner.activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin)
                    .setVisibility(View.VISIBLE)
                owner.activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel)
                    .setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            // Any failure here, including requireView when the fragment has no view, is only
            // logged, leaving the screen in whichever state it had reached.
            Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
        }
    }
}
