/*
 * Applies select all or clear all to a NestedFilesFragment. startSelectAll launches on the main
 * dispatcher, clears items, runs SelectAllCoroutine on the IO dispatcher with this task as its
 * scope, then refreshes the fragment. The selectAll flag chooses which refresh launcher is posted,
 * and for both values a new FilesAdapter over allFiles replaces the recycler's adapter.
 */
package app.files.fragment

import app.filelist.model.FileItem
import app.ui.pager.FilesAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class SelectAllTask(context: NestedFilesFragment, @JvmField val selectAll: Boolean) :
    CoroutineScope {

    @JvmField val items = mutableListOf<FileItem>()
    private var job: Job = Job()
    private val activityReference: WeakReference<NestedFilesFragment> = WeakReference(context)
    @JvmField var activity: NestedFilesFragment = activityReference.get()!!

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun startSelectAll() {
        job = launch {
            initView()
            // the selection is updated off the main thread
            withContext(Dispatchers.IO) { SelectAllCoroutine(this@SelectAllTask, null).invokeSuspend(Unit) }
            setFinalView()
        }
    }

    private fun initView() {
        try {
            items.clear()
        } catch (a: Exception) {

        }
    }

    private fun setFinalView() {
        try {
            if (selectAll) {
                // Neither launcher is posted when the source label is "Large Files"; the adapter
                // rebuild below still runs.
                if (activity.sourceLabel != "Large Files") {
                    activity.getThreadHandler().post(SelectedListRefreshLauncher(this))
                }
            } else {
                if (activity.sourceLabel != "Large Files") {
                    activity.getThreadHandler().post(NonEmptyListRefreshLauncher(this))
                }

            }
            // The adapter is rebuilt, the fragment becomes its click listener and the progress
            // dialog is dismissed only while the host activity is not finishing.
            if (!(activity.requireActivity().isFinishing)) {
                activity.files11Adapter = FilesAdapter(activity.allFiles, activity.finalContext)
                activity.getRecyclerView().adapter = activity.files11Adapter
                activity.files11Adapter.filesClickInterface = activity
                if (activity.getProgressDialog().isShowing) {
                    activity.getProgressDialog().dismiss()
                }
            }
        } catch (a: Exception) {
        }
    }
}
