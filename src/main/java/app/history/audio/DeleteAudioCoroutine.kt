/*
 * Deletes the selected audio items while a progress dialog is up, then rebuilds the list adapter
 * from allAudios and shows either the list's top bar or an empty message, depending on whether any
 * rows remain. The dialog is dismissed in the finally block whatever happens. Each UI step catches
 * and drops its own exceptions, so nothing is thrown to the caller.
 */
package app.history.audio

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.coroutines.util.FileUtils
import app.ui.audio.AudioListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers

suspend fun deleteAudioCoroutine(holder: HisRecAudioScope) {
    try {
        // Showing is guarded so a dialog already up is not shown twice; if showing fails, the
        // deletion still runs.
        if (!holder.activity.progressDialog.isShowing) {
            holder.activity.progressDialog.show()
        }
    } catch (_ : Exception) {
    }
    // Suspends until the deletion step returns; Dispatchers.IO is passed with the work, and none
    // of the view code below runs before it finishes.
    val completed = FileUtils.withContext(Dispatchers.IO, DeleteSelectedAudioCoroutine(holder, null))
    try {
        // If the activity is finishing, the view updates are skipped.
        if (!holder.activity.requireActivity().isFinishing) {
            // A new adapter is built over allAudios rather than refreshing the old one, so both
            // listeners must be attached to it again.
            holder.activity.audioAdapter = AudioListAdapter(holder.activity.allAudios, holder.activity.context)
            holder.activity.recyclerView.adapter = holder.activity.audioAdapter
            holder.activity.audioAdapter.setPreviewListener(holder.activity)
            holder.activity.audioAdapter.setDeleteListener(holder.activity)
            // Example: with three of five rows deleted, two remain, so the empty layout hides and
            // the top bar shows; with none left, the message is set and the two layouts swap.
            if(holder.activity.allAudios.size > 0){
                holder.activity.requireView().findViewById<LinearLayout>(R.id.recAdEmptyLin).visibility = View.GONE
                holder.activity.requireView().findViewById<RelativeLayout>(R.id.recAdTopRel).visibility = View.VISIBLE
            }
            else{
                holder.activity.requireView().findViewById<TextView>(R.id.recAdEmptyText).text = holder.activity.getString(
                    R.string.no_audio_available)
                holder.activity.requireView().findViewById<LinearLayout>(R.id.recAdEmptyLin).visibility = View.VISIBLE
                holder.activity.requireView().findViewById<RelativeLayout>(R.id.recAdTopRel).visibility = View.GONE
            }
            // Nothing can be selected after a delete, so the delete icon is shown off and
            // disabled.
            holder.activity.deleteAdIcon.setImageResource(R.drawable.delete_off)
            holder.activity.deleteAdIcon.setEnabled(false)
            if(holder.activity.progressDialog.isShowing){
                holder.activity.progressDialog.dismiss()
            }
            if(holder.activity.selectedAudios.isNotEmpty()){
                holder.activity.selectedAudios.clear()
            }
        }
    } catch (_: Exception) {
    } finally {
        try {
            // Reached even when the activity is finishing or an update threw, so the dialog is not
            // left on screen.
            if (holder.activity.progressDialog.isShowing) {
                holder.activity.progressDialog.dismiss()
            }
        } catch (_: Exception) {
        }
    }
}
