/*
 * Prepares the video screen once start-up loading is done. It first constructs
 * SetListAtStartWorker on the IO dispatcher. Then, on the caller's context, it shows either the
 * list or an empty-state message. When allVideos has entries, it hides the empty layout and shows
 * the top bar. It then fills filteredVideos with the first items, builds the list through
 * VideosFragment.setupVideosList and attaches the scroll listener. Otherwise the empty text is
 * chosen from FetchRegistry.vidStatus.
 */
package app.dorratro.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetVideoListAtStartCoroutine(private val state: SetListAtStartState){
    suspend fun execute() {
        val result = withContext(Dispatchers.IO){
            SetListAtStartWorker(state)
        }
        try {
            val activity = state.activity
            if (activity.allVideos.size > 0) {      //setting empty view

                activity.requireView().findViewById<LinearLayout>(R.id.emptyLinVd).visibility =
                    View.GONE
                activity.requireView().findViewById<RelativeLayout>(R.id.topVdRel).visibility =
                    View.VISIBLE
                Log.i("recreateCheck", "eventBusImage: yesss Videos Createdddd ${activity.allVideos.size}   ${activity.dateList.size}")
                // filteredVideos is filled before setupVideosList runs, so the list is built from
                // these first items.
                try {    //// Important to Set size of filtered Video List
                    // The loop runs thumbDelay times but adds only indices that exist. With a
                    // thumbDelay of 30 and 12 videos, 12 items are appended after whatever
                    // filteredVideos already holds.
                    for (i in 0 until activity.thumbDelay) {
                        if (i <= activity.allVideos.size - 1) activity.filteredVideos.add(
                            activity.allVideos[i]
                        )
                    }
                } catch (e: Exception) {
                    Log.i(
                        "recreateCheck",
                        "eventBusImage: listCheck exception  $e"
                    )
                }

                VideosFragment.setupVideosList(
                    activity
                )

                // The listener is attached only after the list has been set up, and only on the
                // branch where videos exist.
                activity.recyclerView.addOnScrollListener(DorraTroScrollListener(activity))


            } else {

                // The status is compared to the string resources without regard to case. A done
                // status gives the no-video message, a process status gives the processing
                // message, and any other value, including an unexpected one, gives the try-again
                // message.
                if (app.media.fetch.FetchRegistry.vidStatus.equals(activity.getString(R.string.done_text),
                        true)) activity.requireView().findViewById<TextView>(R.id.emptyVideoText).text =
                    activity.getString(R.string.no_video_available)
                else if (app.media.fetch.FetchRegistry.vidStatus.equals(activity.getString(R.string.process_text),
                        true)) activity.requireView().findViewById<TextView>(R.id.emptyVideoText).text =
                    activity.getString(R.string.processing_text)
                else activity.requireView().findViewById<TextView>(R.id.emptyVideoText).text =
                    activity.getString(R.string.try_again_text)

                // The empty layout is shown and the top bar is hidden, the reverse of the
                // non-empty branch.
                activity.requireView().findViewById<LinearLayout>(R.id.emptyLinVd).visibility =
                    View.VISIBLE
                activity.requireView().findViewById<RelativeLayout>(R.id.topVdRel).visibility =
                    View.GONE
            }
        }catch (e:Exception){

        }
    }
}
