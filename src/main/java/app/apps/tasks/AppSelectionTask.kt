/*
 * Puts the apps fragment into a select-all or unselect-all state while a progress dialog is shown.
 * The constructor stores the shared lists and shows the dialog, so it must run before selectAll.
 * selectAll runs on the main dispatcher. It clears the selection and moves the fragment's
 * deselected entries into backupApps. It then hands this whole task to SelectAllBody on IO,
 * refreshes the adapter, and schedules SelectionResetRunnable one second later.
 */
package app.apps.tasks

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Runs the select-all work on IO while a progress dialog is shown.
 */
class AppSelectionTask() : CoroutineScope {

    private lateinit var activityReference: WeakReference<AppsFragment>
    lateinit var activity: AppsFragment
    lateinit var newappsList: ArrayList<FileItem>
    lateinit var allVideoList: ArrayList<FileItem>
    lateinit var selectedAppsList: ArrayList<FileItem>
    var isSelecting: Boolean = false
    var backupApps = ArrayList<FileItem>()
    val pendingApps = ArrayList<FileItem>()

    /**
     * selectAll replaces this field with the launched job. Because the getter reads the field each
     * time, the scope's context follows that replacement.
     */
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    constructor(
        context: AppsFragment,
        allVideoList: ArrayList<FileItem>,
        appsListAdapter: ArrayList<FileItem>,
        selectedAppsList: ArrayList<FileItem>,
        isSelecting: Boolean
    ) : this() {
        newappsList = appsListAdapter
        this.allVideoList = allVideoList
        this.selectedAppsList = selectedAppsList
        this.isSelecting = isSelecting
        backupApps.clear()
        pendingApps.clear()
        activityReference = WeakReference(context)
        // get() returns the fragment that was just passed in, so the !! holds at construction.
        // Later code reads the strong activity field.
        activity = activityReference.get()!!
        activity.getProgressDialog().setMessage(
            if (isSelecting) "Selecting files. Please wait..." else "Unselecting files. Please wait..."
        )
        activity.getProgressDialog().show()
    }

    fun selectAll() {
        job = launch {
            try {
                selectedAppsList.clear()
                // The copy is taken before the clear below, so backupApps keeps the previously
                // deselected entries. If this block throws, its remaining steps are skipped, but
                // the IO step still runs.
                backupApps = activity.deselectedApps.clone() as ArrayList<FileItem>
                Log.i("inDash", "doInBackground:  onPreee   ")
                activity.deselectedApps.clear()
            } catch (e: Exception) {}

            withContext(Dispatchers.IO) { SelectAllBody(this@AppSelectionTask).run() }

            try {
                Log.i("checkSelectSize", "doInBackground: alllll doneee ${selectedAppsList.size}    ${allVideoList.size}   ${newappsList.size}")
                activity.getAppsAdapter().notifyDataSetChanged()
                activity.getThreadHandler().postDelayed(
                    SelectionResetRunnable(this@AppSelectionTask), 1000
                )
            } catch (e: Exception) {
                Log.i("exceptionImageAdapter", "onPostExecute: selectAll Exception   $e")
            }
        }
    }
}
