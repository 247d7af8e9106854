/*
 * Runs a select-all pass over the nested file list. It clears the shared selection on the main
 * thread, then runs SelectAllWorker on the IO dispatcher. Back on the main thread it may post a
 * follow-up runnable and then rebuilds the adapter and related UI. The controller is its own
 * coroutine scope, built from the main dispatcher plus job, so launched work resumes on the main
 * thread once the IO section ends. The worker and the runnables receive the controller itself.
 */
package app.filelist.updates

import app.filelist.model.FileItem
import app.ui.pager.adapter.FileListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * selectAllMode picks the runnable posted after the worker: true posts ListSendRunnable and false
 * posts ListRefreshRunnable.
 */
class NestedFileController(context: NestedFilesFragment, val selectAllMode: Boolean)
    : CoroutineScope {
    /**
     * Emptied at the start of every selectAll run, before the IO worker starts.
     */
    val selectedItems: ArrayList<FileItem> = ArrayList()
    private var job: Job = Job()
    private val activityReference: WeakReference<NestedFilesFragment> = WeakReference(context)
    val activity: NestedFilesFragment = activityReference.get()!!
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAll() {
        // Each call launches a new child of job without cancelling the previous one. The
        // coroutineContext getter reads job on every access.
        launch {
            try {
                selectedItems.clear()
            } catch (ignored: Exception) {
            }
            // Suspends the main-thread coroutine until the worker returns, so the UI steps below
            // run on state it has finished with.
            withContext(Dispatchers.IO) {
                SelectAllWorker(this@NestedFileController).invokeSuspend()
            }
            try {
                // Nothing is posted when isFromRecSent is set or the folder is "Large Files". For
                // example, in "Large Files" neither runnable is posted, whatever selectAllMode is.
                if (!activity.isFromRecSent) {
                    if (selectAllMode) {
                        if (activity.currentFolderName != "Large Files") {
                            activity.threadHandler.post(ListSendRunnable(this@NestedFileController))
                        }
                    } else {
                        if (activity.currentFolderName != "Large Files") {
                            activity.threadHandler.post(ListRefreshRunnable(this@NestedFileController))
                        }
                    }
                }
                // requireActivity throws if the fragment is detached. The catch below swallows
                // that, along with any other failure in this block.
                if (!activity.requireActivity().isFinishing) {
                    // A fresh adapter over currentFiles replaces the old one on every run, so both
                    // listeners must be set again on the new instance.
                    activity.filesAdapter =
                        FileListAdapter(activity.currentFiles, activity.finalContext)
                    activity.recyclerView.adapter = activity.filesAdapter
                    activity.filesAdapter.setOpenListener(activity)
                    activity.filesAdapter.setSelectionListener(activity)
                    if (activity.isFromRecSent) {
                        // The delete icon follows selectedForDelete: when it is empty the icon
                        // shows off and is disabled, otherwise it shows on and is enabled.
                        if (activity.selectedForDelete.isEmpty()) {
                            activity.deleteFileIcon.setImageResource(R.drawable.delete_off)
                            activity.deleteFileIcon.isEnabled = false
                        } else {
                            activity.deleteFileIcon.setImageResource(R.drawable.delete_on)
                            activity.deleteFileIcon.isEnabled = true
                        }
                    }
                    if (activity.progressDialog.isShowing) {
                        activity.progressDialog.dismiss()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
