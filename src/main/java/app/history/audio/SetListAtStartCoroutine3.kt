/*
 * Fills the audio history screen once at start: SetListAtStartCoroutine2 is handed to
 * FileUtils.withContext with Dispatchers.IO, and only after that call returns is the view switched
 * between the list and an empty-state message. When audios exist, the first page is copied into
 * loadedAudios and a PageScrollListener is attached to load more on scroll.
 */
package app.history.audio

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

suspend fun setListAtStartCoroutine3(setListCompanion: SetListAtStartScope) {
    val job1 = FileUtils.withContext(Dispatchers.IO, SetListAtStartCoroutine2(setListCompanion, null))
    try {
        if (setListCompanion.activity.allAudios.size > 0) {
            setListCompanion.activity.requireView()
                .findViewById<LinearLayout>(R.id.recAdEmptyLin).visibility = View.GONE
            setListCompanion.activity.requireView()
                .findViewById<RelativeLayout>(R.id.recAdTopRel).visibility = View.VISIBLE
            Log.i(
                "recreateCheck",
                "eventBusImage: yesss Videos Createdddd ${setListCompanion.activity.allAudios.size}   "
            )
            try {
                // With refreshDelay 20 and 7 audios, x runs from 0 to 19 but only indexes 0 to 6
                // pass the check, so 7 items are added; a refreshDelay of zero adds none.
                for (x in 0 until setListCompanion.activity.refreshDelay) {
                    if (x <= setListCompanion.activity.allAudios.size - 1) {
                        setListCompanion.activity.loadedAudios.add(setListCompanion.activity.allAudios[x])
                    }
                }
            } catch (e: Exception) {
                Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
            }
            setListCompanion.activity.initRecyclerView()
            setListCompanion.activity.recyclerView.addOnScrollListener(PageScrollListener(setListCompanion.activity))
        } else {
            // No audios: show the empty message and layout, and hide the top bar.
            val emptyText =
                setListCompanion.activity.requireView()
                    .findViewById<TextView>(R.id.recAdEmptyText)
            emptyText.text =
                setListCompanion.activity.getString(R.string.no_audio_available)
            setListCompanion.activity.requireView()
                .findViewById<LinearLayout>(R.id.recAdEmptyLin).visibility =
                View.VISIBLE
            setListCompanion.activity.requireView()
                .findViewById<RelativeLayout>(R.id.recAdTopRel).visibility = View.GONE
        }
    }
    catch (e:Exception){
        // requireView throws when the fragment has no view; that lands here and is only logged.
        Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
    }
}
