package app.history.files

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SentFileLoadCoroutine(context: SentFilesLoadTask) {

    private var activity = context
    suspend fun invoke() {
        val work = withContext(Dispatchers.IO) {

            SentFilesLoadTask(activity.activity).invoke()
        }

        // Runs only after the IO load has finished. Categories are bound only when selectedFiles
        // is non-empty, and any exception is ignored.
        try {
            if (activity.activity.selectedFiles.size > 0) {
                Log.i("recreateBucket", "eventBusImage: yesss files Createdddd ${activity.activity.selectedFiles.size}")
                ReceivedCategoriesFragment.bindCategories(activity.activity, activity.activity.selectedFiles)

            }

        } catch (e: Exception) {

        }
    }
}
