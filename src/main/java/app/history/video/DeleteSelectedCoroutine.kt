/*
 * Deletes the fragment's selected videos away from the main thread, then rebuilds the history list
 * from allVideos. A progress dialog is shown first. SentDeleteCoroutine, built around a
 * SentVideoHolder of the fragment, then runs on Dispatchers.IO through FileUtils.withContext.
 * After that a new VideoAdapter is installed, the empty-state or top views are toggled, and the
 * delete icon is turned off. Once the delete call returns, the finally block dismisses the dialog
 * and empties selectedVideos, whether or not the refresh succeeded.
 */
package app.history.video

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.video.select.adapter.VideoAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

suspend fun VideoHistoryFragment.deleteSelectedCoroutine() {
    try {
        // Any exception from showing the dialog is swallowed, so the deletion still runs without
        // it.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
    } catch (_: Exception) {
    }

    // This suspends until the delete work finishes, so the refresh below always sees allVideos as
    // the delete work left it.
    FileUtils.withContext(Dispatchers.IO, SentDeleteCoroutine(SentVideoHolder(this), null))
    try {
        // Nothing is refreshed once the activity is finishing; the finally below still closes the
        // dialog and clears the selection.
        if (!activity!!.isFinishing) {
            // A fresh adapter is built over the updated allVideos, so both listeners are attached
            // again to the new instance.
            videosAdaptHis = VideoAdapter(allVideos, finalContext)

            recyclerView.setAdapter(videosAdaptHis)

            videosAdaptHis!!.setPreviewListener(this)
            videosAdaptHis!!.setSelectListener(this)
            videosAdaptHis!!.notifyDataSetChanged()
            // A non-empty list shows the top bar and hides the empty panel; zero videos shows the
            // empty panel with the no-video message instead.
            if (allVideos.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).setVisibility(View.GONE)
                requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).setVisibility(View.VISIBLE)
            } else {
                val textViewMessage =
                    requireView().findViewById<TextView>(R.id.recVdEmptyText)
                textViewMessage!!.setText(getString(R.string.no_video_available))

                requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).setVisibility(View.VISIBLE)
                requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).setVisibility(View.GONE)
            }
            // The selection is about to be emptied, so the delete action is shown as off and
            // disabled.
            deleteVdIcon.setImageResource(R.drawable.delete_off)
            deleteVdIcon.setEnabled(false)

            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            if (selectedVideos.isNotEmpty()) {
                selectedVideos.clear()
            }
        }
    } catch (_: Exception) {

    } finally {
        try {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        } catch (_: Exception) {
        }
        // Clearing here as well empties the selection even when the refresh threw or was skipped
        // because the activity was finishing.
        selectedVideos.clear()
    }
}
