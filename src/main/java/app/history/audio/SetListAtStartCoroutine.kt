/*
 * Fills the audio list for the first time once the source data is ready. execute builds
 * SetListAtStartWorker on the IO dispatcher, then checks allAudios. If it has items, the list
 * header is shown and at most selectionLimit of them are appended to adapterAudios. The recycler
 * view is then set up and given a ScrollListener for later pages. If it has none, the empty-state
 * text and layout are shown instead.
 */
package app.history.audio

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// set list at start coroutines
class SetListAtStartCoroutine(private val helper: SetListAtStartHelper) {

    suspend fun execute() {

        withContext(Dispatchers.IO) {
            SetListAtStartWorker(helper)
        }
        try {
            if (helper.activity.allAudios.size > 0) {
                val root = helper.activity.requireView()
                val recyclerEmptyLin = root.findViewById<LinearLayout>(R.id.recAdEmptyLin)
                val recyclerTopRel = root.findViewById<RelativeLayout>(R.id.recAdTopRel)
                recyclerEmptyLin.visibility = View.GONE
                recyclerTopRel.visibility = View.VISIBLE
                Log.i(
                    "recreateCheck",
                    "eventBusImage: yesss Videos Createdddd " + helper.activity.allAudios.size + "   "
                )
                try {
                    // The index check limits the copy to min(selectionLimit, allAudios.size)
                    // items. For example, with a limit of 20 and 7 audios, only indices 0 to 6 are
                    // added.
                    for (i in 0 until helper.activity.selectionLimit) {
                        if (i <= helper.activity.allAudios.size - 1) {
                            helper.activity.adapterAudios.add(helper.activity.allAudios[i])
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                }
                // The recycler view is set up only after the first page is already in
                // adapterAudios, and the scroll listener is attached after that.
                RecentAudioHistoryFragment.setupRecyclerView(helper.activity)
                helper.activity.recyclerView.addOnScrollListener(ScrollListener(helper.activity))
            } else {
                val root = helper.activity.requireView()
                val recyclerEmptyLin = root.findViewById<LinearLayout>(R.id.recAdEmptyLin)
                val recyclerTopRel = root.findViewById<RelativeLayout>(R.id.recAdTopRel)
                val recyclerEmptyText = root.findViewById<TextView>(R.id.recAdEmptyText)
                recyclerEmptyText.text = helper.activity.getString(R.string.no_audio_available)
                recyclerEmptyLin.visibility = View.VISIBLE
                recyclerTopRel.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
