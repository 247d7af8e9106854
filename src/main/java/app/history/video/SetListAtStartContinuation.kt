/*
 * Fills the video history screen the first time, after a background load. RecSetListCoroutine runs
 * on the IO dispatcher through FileUtils.withContext. When it returns, a non-empty videoList hides
 * the empty-state layout, shows the top bar, copies the first page into videoItems, sets up the
 * recycler view and adds the scroll listener. An empty list shows the no-video message and hides
 * the top bar instead.
 */
package app.history.video

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

suspend fun setListAtStartContinuation(k: RecSetListScope) {
            FileUtils.withContext(Dispatchers.IO, RecSetListCoroutine(k, null))
            try {
                if (k.activity.videoList.size > 0) {

                    k.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility =
                        View.GONE
                    k.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility =
                        View.VISIBLE

                    try {
                        // delayMillis serves as the page size here: with delayMillis 20 and 7
                        // videos, indexes 0 to 6 are copied and 7 to 19 fail the bound check and
                        // are skipped.
                        val num = k.activity.delayMillis
                        var i = 0
                        while (i < num) {
                            if (i <= k.activity.videoList.size - 1) {
                                k.activity.videoItems.add(k.activity.videoList[i])
                            }
                            i++
                        }

                    } catch (e: Exception) {
                        Log.i(
                            "recreateCheck",
                            "eventBusImage: listCheck exception  $e"
                        )
                    }
                    VideoListFragment.setupRecyclerView(k.activity)
                    // The scroll listener is added only on the non-empty path, so an empty history
                    // never gets one.
                    k.activity.recyclerView
                        .addOnScrollListener(RecVideoScrollListener(k.activity))
                } else {
                    val messageView =
                        k.activity.requireView().findViewById<TextView>(R.id.recVdEmptyText)
                    messageView.text = k.activity.getString(R.string.no_video_available)
                    k.activity.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility =
                        View.VISIBLE
                    k.activity.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility =
                        View.GONE
                }

            } catch (e: Exception) {
                Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
            }
}
