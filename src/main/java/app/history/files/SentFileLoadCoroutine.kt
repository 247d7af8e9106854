/*
 * Runs SentFilesLoadTask on the IO dispatcher and then, on the caller's dispatcher, passes the
 * selectedFiles reached through the scope's activity to ReceivedCategoriesFragment.bindCategories
 * when that list is not empty.
 */
package app.history.files

import android.util.Log
import app.coroutines.util.FileUtils
import app.coroutines.util.SuspendBlock
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SentFileLoadCoroutine(context: SentFilesScope, completion: Continuation<*>?) : SuspendBlock() {

    private var activity = context
    override suspend fun invokeSuspend() {
        val work = withContext(Dispatchers.IO) {

            FileUtils.withContext(Dispatchers.IO, SentFilesLoadTask(activity, null))
        }

        // Any exception from the size check or the binding is caught, so invokeSuspend still
        // returns normally.
        try {
            if (activity.activity.selectedFiles.size > 0) {
                Log.i("recreateBucket", "eventBusImage: yesss files Createdddd ${activity.activity.selectedFiles.size}")
                ReceivedCategoriesFragment.bindCategories(activity.activity, activity.activity.selectedFiles)

            }

        } catch (e: Exception) {

        }
    }
}
