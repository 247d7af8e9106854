/*
 * Builds the first screen of the apps list. SetListAtStartBody runs on IO with the shared
 * ListStartState. Once it returns, the code reads the fragment's allApps and either fills
 * displayedApps with the first page and wires up the list, or shows the empty layout with a status
 * text. Any exception in the view work is swallowed, which can leave the layouts partly updated.
 */
package app.apps.tasks

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.media.fetch.FetchRegistry
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the initial load on IO.
 * If loadedApps has entries: fills appList with the first page and shows the list.
 * Otherwise: shows a status message based on imgStatus.
 */
class SetListAtStartTask(private val state: ListStartState) {
    /**
     * Must be called from a main-thread coroutine, because the steps after withContext return to
     * the caller's dispatcher and touch views. requireView throws if the fragment has no view.
     */
    suspend fun run() {
        val listState = state
        withContext(Dispatchers.IO) { SetListAtStartBody(listState).run() }

        try {
            if (listState.activity.allApps.size > 0) {
                listState.activity.requireView().findViewById<LinearLayout>(R.id.emptyLinAp).visibility = View.GONE
                listState.activity.requireView().findViewById<RelativeLayout>(R.id.topApRel).visibility = View.VISIBLE
                Log.i("recreateCheck", "eventBusImage: yesss Appsssss ${listState.activity.allApps.size}  ")
                try {
                    // Copies at most pageSize entries and appends them without clearing
                    // displayedApps. With pageSize 20 and 7 apps, indices 0 to 6 are added.
                    for (i in 0 until listState.activity.pageSize) {
                        if (i <= listState.activity.allApps.size - 1)
                            listState.activity.displayedApps.add(listState.activity.allApps[i])
                    }
                } catch (e: Exception) {
                    Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                }
                AppsFragment.setupAppsList(listState.activity)
                listState.activity.getRecyclerView().addOnScrollListener(ListObserver(listState.activity))
            } else {
                Log.i("recreateCheck", "eventBusImage: yesss Appsssss emptyyyy ")
                // The status checks ignore case. A value that matches neither string falls through
                // to the try-again text.
                if (FetchRegistry.imgStatus.equals(listState.activity.getString(R.string.done_text), ignoreCase = true)) {
                    listState.activity.requireView().findViewById<TextView>(R.id.emptyAppText).text = listState.activity.getString(R.string.no_app_available)
                } else if (FetchRegistry.imgStatus.equals(listState.activity.getString(R.string.process_text), ignoreCase = true)) {
                    listState.activity.requireView().findViewById<TextView>(R.id.emptyAppText).text = listState.activity.getString(R.string.processing_text)
                } else {
                    listState.activity.requireView().findViewById<TextView>(R.id.emptyAppText).text = listState.activity.getString(R.string.try_again_text)
                }
                listState.activity.requireView().findViewById<LinearLayout>(R.id.emptyLinAp).visibility = View.VISIBLE
                listState.activity.requireView().findViewById<RelativeLayout>(R.id.topApRel).visibility = View.GONE
            }
        } catch (e: Exception) {}
    }
}
