/*
 * Deletes the selected files and then resets the file list screen. The progress dialog is shown
 * first, and DeleteSelectedDataJob then runs on the IO dispatcher. After that, if the host
 * activity is not finishing, a fresh adapter is built from the remaining files and the list or the
 * empty layout is shown. The delete icon is disabled, select-all is reset, the dialog is dismissed
 * and the selection is cleared. Each UI block swallows its own exceptions.
 */
package app.filelist.updates

import android.view.View
import app.coroutines.util.FileUtils
import app.ui.pager.adapter.FileListAdapter
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers

suspend fun ActivityCoroutineScope.runLocNestDelete() {

    try {
        val context = this@runLocNestDelete.activity
        if (!context.progressDialog.isShowing) {
            context.progressDialog.show()
        }
    } catch (e: Exception) {
        // errors while showing the progress dialog are ignored
    }

    // The refresh below runs only after this call returns.
    val job = FileUtils.withContext(Dispatchers.IO, DeleteSelectedDataJob(this@runLocNestDelete, null))

    try {
        val context = this@runLocNestDelete.activity
        // When the host activity is finishing, no views are touched and the dialog stays as it is.
        if (!context.requireActivity().isFinishing) {
            // Both listeners are attached to the new adapter, since the previous one is discarded.
            context.filesAdapter = FileListAdapter(context.currentFiles, context.finalContext)
            context.recyclerView.adapter = context.filesAdapter

            context.filesAdapter.openListener = context
            context.filesAdapter.selectionListener = context

            // show the list or the empty layout depending on the remaining files
            if (context.currentFiles.size > 0) {
                context.topFilesRel.visibility = View.VISIBLE
                context.emptyNestedFiles.visibility = View.GONE
                context.filesRecyclerView.visibility = View.VISIBLE
                context.nestedMidText.text = context.getString(R.string.processing_text)
            } else {
                context.topFilesRel.visibility = View.GONE
                context.emptyNestedFiles.visibility = View.VISIBLE
                context.filesRecyclerView.visibility = View.GONE
                context.nestedMidText.text = context.getString(R.string.no_file_available)
            }

            context.deleteFileIcon.setImageResource(R.drawable.delete_off)
            context.deleteFileIcon.isEnabled = false

            // The tag stores the same drawable id that Glide loads, so the view's current state
            // can be read back from it.
            context.recFileSelectAll.tag = R.drawable.locunselected_ico
            Glide.with(context).load(R.drawable.locunselected_ico).into(context.recFileSelectAll)

            val progressDialog = context.progressDialog
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }

            // The selection is cleared last, after the views no longer show any selected items.
            if (context.selectedForDelete.isNotEmpty()) {
                context.selectedForDelete.clear()
            }
        }
    } catch (e: Exception) {
        // errors while updating the list are ignored
    }
}
