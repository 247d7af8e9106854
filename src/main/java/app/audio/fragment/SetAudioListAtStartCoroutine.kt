/*
 * Performs the first load of the audio list. On IO, the fragment's allAudios is replaced by the
 * event's audios. Back on the main thread, a non-empty result shows the list area, fills audioList
 * with the first page and sets up the list and its scroll listener. Otherwise it shows the empty
 * view, with text picked from FetchRegistry.imgStatus. SetAudioListAtStartCoroutine wraps the
 * suspend function as a plain Function2 block.
 */
package app.audio.fragment

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.media.fetch.FetchRegistry
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun SetListAtStartCoroutine(state: SetListAtStartState) {
    // The IO step finishes before the size check below, so allAudios already holds the event's
    // audios.
    val result = withContext(Dispatchers.IO) {
        SetListAtStartTask(state)
    }


    try {
        if (state.activity.allAudios.size > 0) {


            state.activity.findViewById<LinearLayout>(R.id.emptyLinAd).visibility = View.GONE
            state.activity.findViewById<RelativeLayout>(R.id.topAdRel).visibility = View.VISIBLE

            Log.i(
                "recreateCheck",
                "eventBusImage: yesss Videos Createdddd ${state.activity.allAudios.size}   "
            )
            try {
                // Takes at most one page and appends it to audioList without clearing it; e.g.
                // pageSize 20 with 7 audios adds indices 0–6, and the check skips 7–19.
                for (i in 0 until state.activity.pageSize) {
                    if (i <= state.activity.allAudios.size - 1) {
                        state.activity.audioList.add(state.activity.allAudios[i])
                    }

                }
            } catch (e: Exception) {
                Log.i("recreateCheck", "eventBusImage: listCheck exception  " + e)
            }



            AudioListFragment.setupAudioList(state.activity)

            // Adds a new ListObserver each time this runs; any earlier listeners stay attached.
            state.activity.recyclerView.addOnScrollListener(ListObserver(state.activity))


        } else {


            // Compared case-insensitively with localized strings: done gives "no audio", process
            // gives "processing", and any other status, including a differently worded one, gives
            // "try again".
            if (FetchRegistry.imgStatus.equals(state.activity.getString(R.string.done_text), ignoreCase = true)) {
                state.activity.findViewById<TextView>(R.id.emptyAudioText)
                    .setText(state.activity.getString(R.string.no_audio_available))
            } else if (FetchRegistry.imgStatus.equals(state.activity.getString(R.string.process_text), ignoreCase = true)) {
                state.activity.findViewById<TextView>(R.id.emptyAudioText)
                    .setText(state.activity.getString(R.string.processing_text))
            } else {
                state.activity.findViewById<TextView>(R.id.emptyAudioText)
                    .setText(state.activity.getString(R.string.try_again_text))
            }


            // The reverse of the non-empty branch: the empty view is shown and the top area is
            // hidden.
            state.activity.findViewById<LinearLayout>(R.id.emptyLinAd).visibility = View.VISIBLE
            state.activity.findViewById<RelativeLayout>(R.id.topAdRel).visibility = View.GONE

        }


    } catch (e: Exception) {
    }


}

/** IO step of the first load: the fragment's full list becomes the event's audios. */
fun SetListAtStartTask(state: SetListAtStartState) {
    // Clearing first makes this a replacement, so a repeated load does not duplicate entries.
    state.activity.allAudios.clear()
    state.activity.allAudios.addAll(state.audioEvent.audios)
}

/** The launchable block that ListLoadLauncher hands to FileUtils.launch: it runs SetListAtStartCoroutine. */
class SetAudioListAtStartCoroutine(private val state: SetListAtStartState, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Starts the suspend lambda directly on the calling thread, with completion as its
     * continuation. It returns COROUTINE_SUSPENDED once the IO switch suspends, or the result if
     * it ran to the end.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { SetListAtStartCoroutine(state) }.startCoroutineUninterceptedOrReturn(completion)
}
