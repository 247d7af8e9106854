package app.history.video

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.video.select.adapter.VideoAdapter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectAllController(
    context: VideoListFragment,
    val selectAll: Boolean
) : CoroutineScope {

    val activityReference: WeakReference<VideoListFragment> =
        WeakReference<VideoListFragment>(context)
    /**
     * Held as a strong reference from construction on; get() returning null throws here.
     */
    var activity: VideoListFragment = activityReference.get()!!
    var job: Job = Job()

    /**
     * Work launched here runs on the main thread and is cancelled together with job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAllItems() {

        job = launch {
            // Selection work runs on IO and finishes before any view is touched below.
            withContext(Dispatchers.IO) { RecSelectAllCoroutine(this@SelectAllController) }

            try {
                // activity!! throws if the fragment is detached; the surrounding catch swallows
                // it.
                if (!activity.activity!!.isFinishing) {

                    // A new adapter over the whole videoList replaces the one holding the paged
                    // videoItems.
                    activity.videosAdapter =
                        VideoAdapter(activity.videoList, activity.getFinalContext())
                    activity.getRecyclerView().setAdapter(activity.getVideosAdapter())
                    activity.getVideosAdapter().setPreviewListener(activity)
                    activity.getVideosAdapter().setSelectListener(activity)

                    // The delete icon is enabled only while at least one video is selected.
                    if (activity.selectedVideos.isEmpty()) {
                        activity.getDeleteIcon().setImageResource(R.drawable.delete_off)
                        activity.getDeleteIcon().isEnabled = false
                    } else {
                        activity.getDeleteIcon().setImageResource(R.drawable.delete_on)
                        activity.getDeleteIcon().isEnabled = true
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
