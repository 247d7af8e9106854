/*
 * Runs the select-all work on an IO thread from a scope bound to the main thread, then rebuilds
 * the app list and sets the delete icon from the resulting selection. selectAll() stores the
 * launched job in job, and coroutineContext reads that field on each access.
 */
package app.history.sent

import app.coroutines.util.FileUtils
import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class SelectAllScope2( context: AppListFragment,@JvmField val selectAll: Boolean) : CoroutineScope {
    private var job = FileUtils.createJob()


    private  val activityRef = WeakReference(context)
    @JvmField val activity: AppListFragment = activityRef.get()!!

    /**
     * Main is the dispatcher, so the code after withContext inside launch runs on the UI thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAll() {

        job = FileUtils.launch(this) {
            val result = FileUtils.withContext(Dispatchers.IO, SelectAllCoroutine(this@SelectAllScope2, null))
            try {
                // The rebuild is skipped while the host is finishing, and a detached host makes !!
                // throw into the swallowed catch.
                if (!activity.activity!!.isFinishing) {
                    activity.appsAdapter = AppListAdapter(activity.allApps, activity.finalContext)
                    activity.recyclerView.adapter = activity.appsAdapter
                    activity.appsAdapter.setAppsAdapterCallback(activity)
                    activity.appsAdapter.setApkFileListener(activity)
                    // Deletion is enabled only when at least one app is selected after the work;
                    // an empty selection turns the icon off.
                    if (activity.selectedApps.isNotEmpty()) {
                        activity.deleteApIcon.setImageResource(R.drawable.delete_on)
                        activity.deleteApIcon.isEnabled = true
                    } else {
                        activity.deleteApIcon.setImageResource(R.drawable.delete_off)
                        activity.deleteApIcon.isEnabled = false
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
