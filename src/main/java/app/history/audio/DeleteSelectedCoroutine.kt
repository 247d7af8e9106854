/*
 * Deletes the selected audio items while a progress dialog is shown, then redraws the list.
 * execute shows the dialog and passes DeleteSelectedSentCoroutine, built with the helper, to
 * FileUtils.withContext on the IO dispatcher. After that returns, it rebuilds the adapter from
 * allAudios and switches between the list layout and the empty-state layout. It then disables the
 * delete icon. The finally block dismisses the dialog and clears selectedAudios on every path,
 * even when the host activity is finishing or a UI step throws.
 */
package app.history.audio

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.audio.AudioListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

class DeleteSelectedCoroutine(private val helper: DeleteSelectedHelper) {

    suspend fun execute() {
        try {
            // The isShowing check keeps a repeated call from showing the same dialog twice, and
            // any exception here is swallowed so the delete still runs.
            if (!helper.activity.progressDialog.isShowing) {
                helper.activity.progressDialog.show()
            }
        } catch (e: java.lang.Exception) {
        }
        // selectedAudios is cleared only after this call returns, so the selection is still intact
        // while the delete step runs.
        FileUtils.withContext(Dispatchers.IO, DeleteSelectedSentCoroutine(helper, null))
        try {
            // Skipped when the host activity is finishing; the finally below still closes the
            // dialog and clears the selection.
            if (!helper.activity.activity!!.isFinishing) {
                helper.activity.audioAdapter = AudioListAdapter(helper.activity.allAudios, helper.activity.context)
                helper.activity.recyclerView.adapter = helper.activity.audioAdapter
                helper.activity.audioAdapter!!.setPreviewListener(helper.activity)
                helper.activity.audioAdapter!!.setDeleteListener(helper.activity)
                val root = helper.activity.requireView()
                val recyclerEmptyLin = root.findViewById<LinearLayout>(R.id.recAdEmptyLin)
                val recyclerTopRel = root.findViewById<RelativeLayout>(R.id.recAdTopRel)
                // For example, if deleting leaves allAudios with no items, the empty-state text is
                // set and shown and the top bar is hidden. If any items remain, the list header
                // stays visible.
                if (helper.activity.allAudios.size > 0) {
                    recyclerEmptyLin.visibility = View.GONE
                    recyclerTopRel.visibility = View.VISIBLE
                } else {
                    val recyclerEmptyText = root.findViewById<TextView>(R.id.recAdEmptyText)
                    recyclerEmptyText.text = helper.activity.getString(R.string.no_audio_available)
                    recyclerEmptyLin.visibility = View.VISIBLE
                    recyclerTopRel.visibility = View.GONE
                }
                // The icon is turned off because the selection is emptied below, so nothing is
                // left to delete.
                helper.activity.deleteIcon.setImageResource(R.drawable.delete_off)
                helper.activity.deleteIcon.isEnabled = false
                if (helper.activity.progressDialog.isShowing) {
                    helper.activity.progressDialog.dismiss()
                }
                if (!helper.activity.selectedAudios.isEmpty()) {
                    helper.activity.selectedAudios.clear()
                }
            }
        } catch (e: java.lang.Exception) {
        } finally {
            try {
                if (helper.activity.progressDialog.isShowing) {
                    helper.activity.progressDialog.dismiss()
                }
            } catch (ignored: java.lang.Exception) {
            }
            // This sits outside the inner try, so the selection is cleared even if dismissing the
            // dialog throws.
            helper.activity.selectedAudios.clear()
        }
    }
}
