/*
 * Fills the fragment's bucket list and then updates the screen to match. SetListAtStartCoroutine
 * fills the list on the IO dispatcher. When buckets exist, the list is shown, the empty-state
 * panel is hidden, and LocAudioFragment.initAdapter builds the adapter. When there are none, the
 * list is hidden and the empty panel appears. Its message depends on FetchRegistry.imgStatus,
 * compared case-insensitively against the done_text and process_text strings. Any exception in the
 * view updates is swallowed.
 */
package app.audio.fragment

import app.coroutines.util.SuspendBlock
import kotlin.coroutines.Continuation
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.media.fetch.FetchRegistry
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetListAtStartCoroutine2(private val model: SetListScope) : SuspendBlock() {
    /**
     * The completion argument is ignored.
     */
    constructor(model: SetListScope, completion: Continuation<Unit>?) : this(model)

    override suspend fun invokeSuspend() {
        val data = withContext(Dispatchers.IO) {
            SetListAtStartCoroutine(model, null).invokeSuspend(Unit)
        }

        try {
            // audios is read after the IO step has returned, so it reflects that step's result.
            if (model.activity.audios.size > 0) {
                model.activity.expandableList.visibility = View.VISIBLE
                Log.i(
                    "recreateBucket",
                    "eventBusImage: yesss 333 Createdddd " + model.activity.audios.size
                )
                model.activity.requireView().findViewById<LinearLayout>(R.id.emptyBucketLinAd)
                    .setVisibility(View.GONE)
                LocAudioFragment.initAdapter(model.activity)
            } else {
                model.activity.expandableList.visibility = View.GONE

                // A status matching done_text apart from letter case means fetching finished, so
                // the empty text says no audio is available.
                if (FetchRegistry.imgStatus.equals(
                        model.activity.getString(R.string.done_text),
                        ignoreCase = true
                    )
                ) {
                    model.activity.requireView().findViewById<TextView>(R.id.emptyBucketTextAd)
                        .setText(model.activity.getString(R.string.no_audio_available))
                } else if (FetchRegistry.imgStatus.equals(
                        model.activity.getString(R.string.process_text),
                        ignoreCase = true
                    )
                ) {
                    model.activity.requireView().findViewById<TextView>(R.id.emptyBucketTextAd)
                        .setText(model.activity.getString(R.string.processing_text))
                } else {
                    model.activity.requireView().findViewById<TextView>(R.id.emptyBucketTextAd)
                        .setText(model.activity.getString(R.string.try_again_text))
                }
                model.activity.requireView().findViewById<LinearLayout>(R.id.emptyBucketLinAd)
                    .setVisibility(View.VISIBLE)
            }
        } catch (e: Exception) {
        }
    }
}
