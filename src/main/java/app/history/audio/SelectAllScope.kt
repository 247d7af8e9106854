/*
 * Runs a select-all pass for the audio history fragment: a coroutine on the main dispatcher hands
 * SelectAllCoroutine to FileUtils.withContext with Dispatchers.IO, then rebuilds the list adapter
 * over allAudios and sets the delete icon from selectedAudios. The stored job is replaced by each
 * launched job, and any exception in the UI steps is swallowed.
 */
package app.history.audio

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.ui.audio.AudioListAdapter
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.coroutines.util.FileUtils

class SelectAllScope(context: AudioRecentFragment, @JvmField val selectAllEnabled: Boolean) :
    CoroutineScope {
    lateinit var job: Job
    private val activityReference: WeakReference<AudioRecentFragment> = WeakReference(context)
    /**
     * Every coroutine launched from this scope runs on the main dispatcher, under whichever job is
     * stored at the moment launch reads this property.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
    @JvmField val activity = activityReference.get()!!

    init {
        job = Job()
    }

    fun selectAll() {
        job = launch {
            FileUtils.withContext(Dispatchers.IO, SelectAllCoroutine(this@SelectAllScope, null))
            try {
                // If the fragment is detached, activity!! throws and the empty catch below
                // swallows it; if the host is finishing, the UI update is skipped.
                if(!activity.activity!!.isFinishing){
                    // A new adapter instance is built, so both listeners must be set again on it.
                    activity.audioAdapter = AudioListAdapter(
                        activity.allAudios,
                        activity.finalContext
                    )
                    activity.recyclerView.adapter = activity.audioAdapter
                    activity.audioAdapter.setPreviewListener(activity)
                    activity.audioAdapter.setDeleteListener(activity)
                    // The delete icon is enabled only when at least one audio is selected.
                    if (activity.selectedAudios.isEmpty()) {
                        activity.deleteAdIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteAdIcon.isEnabled = false
                    } else {
                        activity.deleteAdIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteAdIcon.isEnabled = true
                    }
                }

            }
            catch (_: Exception){

            }
        }
    }
}
