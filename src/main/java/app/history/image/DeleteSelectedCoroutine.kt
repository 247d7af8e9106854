/*
 * Shows a progress dialog, runs DeleteSelectedDataWork on the IO dispatcher, then rebuilds the
 * image list on the caller's dispatcher, which must be the main thread because views are touched.
 * If the host activity is not finishing, a new ImageListAdapter over allImages replaces the old
 * one, the empty-state and top views are toggled, the delete icon is disabled and the selection is
 * cleared. All state is read through the holder's activity field, which must be non-null.
 */
package app.history.image

import app.ui.image.ImageListAdapter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteSelectedCoroutine(context: ActivityScopeHolder) {

    private var activity = context
    suspend fun invoke() {
        try {

            // Checking isShowing first keeps an already visible dialog from being shown again; a
            // failure here does not stop the deletion.
            if (!activity.activity!!.progressDialog.isShowing) {
                activity.activity!!.progressDialog.show()
            }

        } catch (e: Exception) {

        }



        val work = withContext(Dispatchers.IO) {

            DeleteSelectedDataWork(activity).invoke()
        }
        try {
            if (!activity.activity!!.activity!!.isFinishing) {
                // A fresh adapter replaces the old one, so both listeners must be set on it again
                // or select and delete callbacks would stop reaching the fragment.
                activity.activity!!.imagesAdapter = ImageListAdapter(activity.activity!!.allImages, activity.activity!!.finalContext)
                activity.activity!!.recyclerView.adapter = activity.activity!!.imagesAdapter
                activity.activity!!.imagesAdapter.setImageSelectListener(activity.activity!!)
                activity.activity!!.imagesAdapter.setDeleteListener(activity.activity!!)

                // The empty panel and the top bar are never both shown: with 0 images left, the
                // text becomes the no-photo string and only the empty panel is visible.
                if (activity.activity!!.allImages.size > 0) {
                    activity.activity!!.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin).visibility = View.GONE
                    activity.activity!!.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel).visibility = View.VISIBLE

                } else {
                    activity.activity!!.requireView().findViewById<TextView>(R.id.recImgEmptyText).text = activity.activity!!.getString(R.string.no_photo_available)
                    activity.activity!!.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin).visibility = View.VISIBLE
                    activity.activity!!.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel).visibility = View.GONE
                }

                // Nothing stays selected after this step, so the delete icon is shown off and
                // disabled.
                activity.activity!!.deleteIcon.setImageResource(R.drawable.delete_off)
                activity.activity!!.deleteIcon.isEnabled = false

                if (activity.activity!!.progressDialog.isShowing) {
                    activity.activity!!.progressDialog.dismiss()
                }
                if (activity.activity!!.selectedImages.isNotEmpty()) {
                    activity.activity!!.selectedImages.clear()
                }

            }

        } catch (e: Exception) {

        } finally {
            // Dismissing again here covers the cases where the activity was finishing or an
            // exception skipped the earlier dismiss.
            try {
                if (activity.activity!!.progressDialog.isShowing) {
                    activity.activity!!.progressDialog.dismiss()
                }
            } catch (e: Exception) {

            }
        }


    }
}
