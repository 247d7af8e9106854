/*
 * Refreshes the video list screen after selected recordings are deleted, working on the fragment
 * held in the scope's activity property. It shows the progress dialog, then passes
 * RecDeleteCoroutine to FileUtils.withContext on Dispatchers.IO, and resumes on return. It then
 * rebuilds the adapter from videoList, switches between the empty view and the top bar, and turns
 * the delete icon off. The finally block dismisses the dialog and clears selectedVideos even when
 * a step throws or the host is finishing.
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

suspend fun RecDeleteScope.deleteSelectedRecVideos() {
    try {
        val instance = activity

        // Checking isShowing first keeps show from being called on a dialog already on screen; any
        // failure here is ignored and the delete still runs.
        if (!instance.progressDialog.isShowing) {
            instance.progressDialog.show()
        }

    } catch (_: Exception) {

    }
    FileUtils.withContext(Dispatchers.IO, RecDeleteCoroutine(this, null))
    try {

        val instance = activity
        // When the host activity is finishing, all view updates are skipped and only the finally
        // block runs.
        if (!instance.requireActivity().isFinishing) {
            // A new adapter over videoList replaces the old one, so rows removed by the delete
            // step disappear, and both listeners must be attached again.
            instance.videosAdaptHis = VideoAdapter(instance.videoList, instance.finalContext)
            instance.recyclerView.adapter = instance.videosAdaptHis

            instance.videosAdaptHis.setPreviewListener(instance)
            instance.videosAdaptHis.setSelectListener(instance)

            if (instance.videoList.size>0){
                instance.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility=View.GONE
                instance.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility=View.VISIBLE
            }else{
                instance.requireView().findViewById<TextView>(R.id.recVdEmptyText).text=instance.getString(R.string.no_video_available)
                instance.requireView().findViewById<LinearLayout>(R.id.recVdEmptyLin).visibility=View.VISIBLE
                instance.requireView().findViewById<RelativeLayout>(R.id.recVdTopRel).visibility=View.GONE
            }


            // Nothing is selected after a delete, so the icon goes back to its disabled state.
            instance.deleteVdIcon.setImageResource(R.drawable.delete_off)
            instance.deleteVdIcon.isEnabled = false


            if (instance.progressDialog.isShowing) {
                instance.progressDialog.dismiss()
            }

            if (instance.selectedVideos.isNotEmpty()) {
                instance.selectedVideos.clear()
            }

        }


    } catch (_: Exception) {
    } finally {
        try {
            if (activity?.progressDialog?.isShowing == true) {
                activity?.progressDialog?.dismiss()
            }
        } catch (_: Exception) {
        }
        activity?.selectedVideos?.clear()
    }
}
