/*
 * Runs the glob file load on the IO dispatcher, then logs how many file items the activity holds
 * and rebinds its counts, ignoring any exception raised along the way.
 */
package app.filelist.updates

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ScopeHolder.runLocGlobSetList() {
    val job = withContext(Dispatchers.IO) {
        LoadGlobFilesCoroutine(this@runLocGlobSetList)
    }
    try {
        val context = this@runLocGlobSetList.activity
        Log.i("otherFilesS", "eventBusImage: yes files done ${context.fileItems.size}")
        // Counts are rebound only when at least one file item is present; an empty list leaves
        // them as they were.
        if (context.fileItems.size > 0) {
            Log.i("recreateBucket", "eventBusImage: yesss files Createdddd ${context.fileItems.size}")
            context.bindCounts()
        }
    } catch (e: Exception) {
        // errors while updating the list are ignored
    }
}
