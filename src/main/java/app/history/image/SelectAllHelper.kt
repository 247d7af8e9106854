/*
 * Rebuilds the recent-images list after a select-all pass. selectAll launches on the main
 * dispatcher and waits for SelectAllDataTask on the IO dispatcher. It then binds a fresh
 * ImageListAdapter to the fragment's recycler view and sets the delete icon from the fragment's
 * selection. The fragment is held for this object's whole lifetime, and the view work runs only
 * while its host activity is not finishing.
 */
package app.history.image

import app.coroutines.util.FileUtils
import android.util.Log
import app.ui.image.ImageListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Runs [SelectAllWork] on the IO dispatcher, then rebinds the image adapter
 * on the main dispatcher and enables the delete icon only when something is
 * selected.
 */
class SelectAllHelper(
    context: RecentImagesFragment, @JvmField val keepAlive: Boolean
) : CoroutineScope {

    private var job: Job
    private val activityReference: WeakReference<RecentImagesFragment>
    @JvmField val activity: RecentImagesFragment

    init {
        job = Job()
        activityReference = WeakReference(context)
        activity = activityReference.get()!!
    }

    /**
     * Main plus job, so the launched block runs on the main thread except inside the IO
     * withContext.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAll() {
        job = launch {
            withContext(Dispatchers.IO) { FileUtils.withContext(Dispatchers.IO, SelectAllDataTask(this@SelectAllHelper, null)) }
            try {
                // If the fragment is detached, activity!! throws and the catch silently skips
                // every view step.
                if (!activity.activity!!.isFinishing) {
                    activity.imagesAdapter = ImageListAdapter(activity.allImages, activity.finalContext)
                    activity.recyclerView.setAdapter(activity.imagesAdapter)
                    activity.imagesAdapter.setImageSelectListener(activity)
                    activity.imagesAdapter.setDeleteListener(activity)
                    Log.i("checkSelectedCount", "onPostExecute: imagesList = " + activity.allImages.size)
                    // With 0 selected images the icon is delete_off and disabled; with 3 it is
                    // delete_on and enabled.
                    if (activity.selectedImages.isEmpty()) {
                        activity.deleteIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteIcon.setEnabled(false)
                    } else {
                        activity.deleteIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteIcon.setEnabled(true)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
