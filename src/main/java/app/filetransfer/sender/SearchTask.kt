/*
 * Runs one file search for the sending screen and updates its views. Old results are cleared and a
 * progress bar is shown while SearchCoroutine runs on the IO dispatcher. Afterwards it shows
 * either the result list or a no-file message.
 */
package app.filetransfer.sender

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

suspend fun searchTask(scope: PhoneSearchScope) {
    try {
        scope.activity.searchRecyclerView.visibility = View.GONE
        scope.activity.findViewById<ProgressBar>(R.id.searchProgress).visibility = View.VISIBLE
        scope.activity.searchResults.clear()
        // Rebuilding from the cleared list removes old rows before the search starts.
        scope.activity.setupSearchList()
    } catch (e: Exception) {
    }

    // Suspends until the IO work ends, so the checks below see its results.
    val job = FileUtils.withContext(Dispatchers.IO, SearchCoroutine(scope, null))

    try {
        scope.activity.findViewById<ProgressBar>(R.id.searchProgress).visibility = View.GONE
        if (scope.activity.searchResults.size > 0) {
            scope.activity.findViewById<TextView>(R.id.searchNoFile).visibility = View.GONE
            scope.activity.searchRecyclerView.visibility = View.VISIBLE
        } else {
            scope.activity.searchRecyclerView.visibility = View.GONE
            scope.activity.findViewById<TextView>(R.id.searchNoFile).visibility = View.VISIBLE
        }

        // The list is rebuilt only while the activity is still alive.
        if (!scope.activity.isFinishing) {
            scope.activity.setupSearchList()
        }
    } catch (e: Exception) {
    }
}
