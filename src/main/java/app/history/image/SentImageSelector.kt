/*
 * Runs SelectAllCoroutine on the IO dispatcher, then rebuilds the image list of
 * HisSentImageFragment on the main thread. The class is its own coroutine scope, combining the
 * main dispatcher with a Job that selectAll() replaces with the launched one. The selected flag is
 * a field on this selector, which is passed to that step.
 */
package app.history.image

import app.ui.image.ImageListAdapter
import app.coroutines.util.FileUtils
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class SentImageSelector(context: HisSentImageFragment, @JvmField var selected: Boolean) : CoroutineScope{
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var activityRef = WeakReference(context)
    @JvmField var activity = activityRef.get()!!

    fun selectAll() {
        job = launch {
            val work = withContext(Dispatchers.IO) { FileUtils.withContext(Dispatchers.IO, SelectAllCoroutine(this@SentImageSelector, null)) }
            try {
                if (!activity.activity!!.isFinishing) {
                    // A fresh adapter over allImages replaces the old one, so both listeners are
                    // attached again before the delete icon is updated.
                    activity.imagesAdapter = ImageListAdapter(activity.allImages, activity.finalContext)
                    activity.recyclerView.adapter = activity.imagesAdapter
                    activity.imagesAdapter.setImageSelectListener(activity)
                    activity.imagesAdapter.setDeleteListener(activity)



                    // The delete icon follows selectedImages: an empty set means off and disabled,
                    // and any entry means on and enabled.
                    if (activity.selectedImages.isEmpty()) {
                        activity.deleteIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteIcon.isEnabled = false
                    } else {

                        activity.deleteIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteIcon.isEnabled = true
                    }

                }
            } catch (e: Exception) {

            }

        }

    }

}
