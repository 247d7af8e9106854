/*
 * Runs select-all for a VideoHistoryFragment on its own main-thread scope. selectAll runs
 * selectAllWork on Dispatchers.IO and passes it this scope. Back on the main thread, it installs a
 * new VideoAdapter over allVideos, reattaches the fragment as preview and select listener, and
 * sets the delete icon from whether selectedVideos ended up empty. The fragment is read out of a
 * WeakReference once, during construction, and kept in a plain field after that.
 */
package app.history.video

import app.video.select.adapter.VideoAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class HistoryScope(context: VideoHistoryFragment, var recreated: Boolean) : CoroutineScope {
    private var job: Job
    /**
     * Code after the IO step runs on the main thread because this context combines
     * Dispatchers.Main with the scope's job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private var activityReference: WeakReference<VideoHistoryFragment> = WeakReference(context)
    /**
     * The reference was created one line earlier from a live parameter, so get() is non-null here.
     */
    private var activity: VideoHistoryFragment = activityReference.get()!!
    internal val fragment get() = activity

    init {
        job = Job()
    }

    fun selectAll() {
        // Each launch runs as a child of the scope's job.
        launch {
            withContext(Dispatchers.IO) {
               selectAllWork(this@HistoryScope)
            }
            try {

                // The UI is rebuilt only while the host activity is not finishing; any exception,
                // including a null activity, is ignored.
                if (!activity.activity!!.isFinishing) {
                    activity.videosAdaptHis = VideoAdapter(activity.allVideos, activity.finalContext)

                    activity.recyclerView.setAdapter(activity.videosAdaptHis)

                    activity.videosAdaptHis!!.setPreviewListener(activity)

                    activity.videosAdaptHis!!.setSelectListener(activity)

                    // Example: if selectAllWork leaves three videos selected, the icon becomes
                    // delete_on and is enabled; with none selected it is delete_off and disabled.
                    if (activity.selectedVideos.isEmpty()) {
                        activity.deleteVdIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteVdIcon.setEnabled(false)

                    } else {

                        activity.deleteVdIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteVdIcon.setEnabled(true)
                    }

                }


            } catch (_: Exception) {
            }
        }
    }
}
