/*
 * Runs a select-all pass off the main thread and then refreshes the fragment's audio list on the
 * main thread. The presenter is its own coroutine scope, so launches run on the main dispatcher
 * under its own job. selectAll hands the presenter to SelectAllWorker on the IO dispatcher, then
 * builds a new AudioListAdapter over allAudios. It then sets the delete icon from whether
 * selectedAudios is empty.
 */
package app.history.audio

import app.ui.audio.AudioListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

internal class AudioListPresenter(context: RecentAudioHistoryFragment, var isNew: Boolean) : CoroutineScope {
    var job: Job

    /**
     * Combining Dispatchers.Main with job makes every launch resume on the main thread, and
     * cancelling job cancels all of them.
     */
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    private var activityReference: WeakReference<RecentAudioHistoryFragment> = WeakReference(context)

    /**
     * This is read once at construction, while the reference still points at the constructor
     * argument, so the !! does not fail here.
     */
    var activity: RecentAudioHistoryFragment = activityReference.get()!!

    init {
        job = Job()
    }


    fun selectAll() {
        // job is kept as the parent, so later launches use it as their parent too.
        launch {

            withContext(Dispatchers.IO) {
                SelectAllWorker(this@AudioListPresenter).run()
            }
            try {
                // If the fragment has no host activity, the !! throws and the empty catch below
                // skips the whole UI refresh.
                if (!activity.activity!!.isFinishing) {
                    activity.audioAdapter = AudioListAdapter(activity.allAudios, activity.context)
                    activity.recyclerView.adapter = activity.audioAdapter
                    activity.audioAdapter!!.setPreviewListener(activity)
                    activity.audioAdapter!!.setDeleteListener(activity)
                    if (activity.selectedAudios.isEmpty()) {
                        activity.deleteIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteIcon.isEnabled = false
                    } else {
                        activity.deleteIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteIcon.isEnabled = true
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

}
