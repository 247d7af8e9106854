/*
 * Runs a select-all pass in a coroutine tied to the main thread, then rebuilds the video list's
 * adapter. selectAllItems first hands RecSelectAllCoroutine to FileUtils.withContext on the IO
 * dispatcher, and only after that returns does it touch any views, so the UI reflects whatever
 * that pass left in videoList and selectedVideos.
 */
package app.history.video

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.video.select.adapter.VideoAdapter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.coroutines.util.FileUtils

class SelectAllController(
    context: VideoListFragment,
    @JvmField val selectAll: Boolean
) : CoroutineScope {

    val activityReference: WeakReference<VideoListFragment> =
        WeakReference<VideoListFragment>(context)
    @JvmField var activity: VideoListFragment = activityReference.get()!!
    var job: Job = Job()

    /**
     * Main plus job means launched blocks run on the main thread and can be cancelled together
     * through job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAllItems() {

        // job is replaced on each call, so it refers only to the latest launch.
        job = launch {
            FileUtils.withContext(Dispatchers.IO, RecSelectAllCoroutine(this@SelectAllController, null))

            try {
                if (!activity.activity!!.isFinishing) {

                    activity.videosAdaptHis =
                        VideoAdapter(activity.videoList, activity.finalContext)
                    activity.recyclerView.setAdapter(activity.videosAdaptHis)
                    activity.videosAdaptHis.setPreviewListener(activity)
                    activity.videosAdaptHis.setSelectListener(activity)

                    // The delete icon is enabled only while at least one video is selected.
                    if (activity.selectedVideos.isEmpty()) {
                        activity.deleteVdIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteVdIcon.isEnabled = false
                    } else {
                        activity.deleteVdIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteVdIcon.isEnabled = true
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
