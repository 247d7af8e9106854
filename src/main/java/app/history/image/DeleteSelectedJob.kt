package app.history.image

import app.coroutines.util.FileUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.image.ImageListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body of [DeleteSelectedJobScope].
 *
 * Shows the progress dialog, runs [DeleteSelectedDataTask] on the IO
 * dispatcher, then rebinds the adapter, switches between the empty and the
 * list state, resets the delete icon, closes the dialog and clears the
 * leftover selection.
 */
class DeleteSelectedJob(
    private val owner: DeleteTaskScope,
) {

    suspend fun invokeSuspend() {
        // Pre-work: show the progress dialog
        try {
            // The dialog is shown only if not already visible; any exception here is swallowed, so
            // the delete still runs even if the dialog cannot be shown.
            if (!owner.activity.progressDialog.isShowing) {
                owner.activity.progressDialog.show()
            }
        } catch (e: Exception) {
        }

        // Work phase
        val work = withContext(Dispatchers.IO) {
            // Runs off the main thread; every step below waits for it to finish.
            FileUtils.withContext(Dispatchers.IO, DeleteSelectedDataTask(owner, null))
        }

        // Post-work phase
        try {
            // If the fragment is detached, activity!! throws and the catch skips the view steps below;
            // the dialog is still dismissed and the selection cleared in the finally block.
            if (!owner.activity.activity!!.isFinishing) {
                // A new adapter is built over allImages, so both listeners must be set again on
                // it.
                owner.activity.imagesAdapter = ImageListAdapter(owner.activity.allImages, owner.activity.finalContext)
                owner.activity.recyclerView.setAdapter(owner.activity.imagesAdapter)
                owner.activity.imagesAdapter.setImageSelectListener(owner.activity)
                owner.activity.imagesAdapter.setDeleteListener(owner.activity)
                // The empty or list state is chosen from allImages, not imageList.
                if (owner.activity.allImages.size > 0) {
                    owner.activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin)
                        .setVisibility(View.GONE)
                    owner.activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel)
                        .setVisibility(View.VISIBLE)
                } else {
                    owner.activity.requireView().findViewById<TextView>(R.id.recImgEmptyText).setText(owner.activity.getString(R.string.no_photo_available))
                    owner.activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin)
                        .setVisibility(View.VISIBLE)
                    owner.activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel)
                        .setVisibility(View.GONE)
                }
                // The delete icon is always disabled here, because the selection is cleared below.
                owner.activity.deleteIcon.setImageResource(R.drawable.delete_off)
                owner.activity.deleteIcon.setEnabled(false)
                if (owner.activity.progressDialog.isShowing) {
                    owner.activity.progressDialog.dismiss()
                }
                if (!owner.activity.selectedImages.isEmpty()) {
                    owner.activity.selectedImages.clear()
                }
            }
        } catch (e: Exception) {
        } finally {
            try {
                if (owner.activity.progressDialog.isShowing) {
                    owner.activity.progressDialog.dismiss()
                }
            } catch (e: Exception) {
            }
            owner.activity.selectedImages.clear()
        }
    }
}
