/*
 * Fills the video history list the first time it is shown. setListAtStartWork runs on
 * Dispatchers.IO. Back on the caller's context, if the activity is not finishing and the fragment
 * is added, the code takes one of two paths. With videos, it copies the leading entries of
 * allVideos into filteredVideos, sets up the recycler view and attaches a SentVideoScrollListener.
 * With no videos, it shows the empty panel and its message.
 */
package app.history.video

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoHistoryFragment.setListAtStartCoroutine() {
    withContext(Dispatchers.IO) {
        // start loading page
        setListAtStartWork()

    }

    try {

        if (!activity!!.isFinishing) {
            // requireView throws when the fragment has no view, so the view lookups below run only
            // for an added fragment.
            if (isAdded) {
                if (allVideos.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).setVisibility(View.GONE)
                    requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).setVisibility(View.VISIBLE)
                    Log.i(
                        "recreateCheck",
                        "eventBusImage: yesss Videos Createdddd " + allVideos.size
                    )
                    try {
                        // Only the first selectionLimit entries are copied. Example: with a limit
                        // of 20 and 7 videos, indices 0 through 6 are added and the rest are
                        // skipped by the bounds check.
                        for (i in 0 until selectionLimit) {
                            if (i <= allVideos.size - 1) {
                                filteredVideos.add(allVideos.get(i))
                            }
                        }
                    } catch (e: Exception) {
                        Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                    }

                    // Setup runs after filteredVideos is filled, so the recycler view starts from
                    // the copied entries.
                    VideoHistoryFragment.setupRecyclerView(this)
                    recyclerView.addOnScrollListener(SentVideoScrollListener(this))
                } else {
                    val textViewMessage =
                        requireView().findViewById<TextView>(R.id.recVdEmptyText)
                    textViewMessage!!.setText(getString(R.string.no_video_available))

                    requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).setVisibility(View.VISIBLE)
                    requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).setVisibility(View.GONE)
                }
            }
        }

    } catch (e: Exception) {
        // Any failure here is logged with its stack trace, and the views stay as they were.
        Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
    }

}
