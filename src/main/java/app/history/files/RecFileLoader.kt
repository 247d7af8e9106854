/*
 * Runs a loading step off the main thread, then on the main thread hands the fragment's
 * fileCategories to ReceivedFilesFragment.bindCategoryCounts. The class is its own coroutine scope
 * on the main dispatcher plus a Job, so execute() starts on the main thread and leaves it only for
 * the LoadRecFilesCoroutine step, which receives this loader.
 */
package app.history.files

import android.util.Log
import app.coroutines.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class RecFileLoader(context: ReceivedFilesFragment) : CoroutineScope {
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var activityRef = WeakReference(context)
    @JvmField var activity = activityRef.get()!!

    fun execute() {
        job = launch {

            val work = withContext(Dispatchers.IO) {

                FileUtils.withContext(Dispatchers.IO, LoadRecFilesCoroutine(this@RecFileLoader, null))

            }

            try {
                // The list is read only after the IO step returns, so binding sees its state at
                // that point; an empty list skips binding.
                if (activity.fileCategories.size > 0) {

                    Log.i("recreateBucket", "eventBusImage: yesss files Createdddd ${activity.fileCategories.size}")
                    ReceivedFilesFragment.bindCategoryCounts(activity, activity.fileCategories)


                }
            } catch (e: Exception) {

            }
        }
    }
}
