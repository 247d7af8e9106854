/*
 * Runs a select-all pass for the HisSentAppFrag screen as a coroutine on Dispatchers.Main, tied to
 * the controller's own Job. The constructor resolves the fragment from a WeakReference into the
 * activity field at once. selectAll shows the progress dialog, awaits SelectAllLoader on
 * Dispatchers.IO with this controller and its selectAllFlag, then rebuilds the list adapter. The
 * delete icon ends up enabled only when checkedApps is non-empty.
 */
package app.history.sent

import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.coroutines.util.FileUtils
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class SelectAllController(context: HisSentAppFrag, @JvmField var selectAllFlag: Boolean) : CoroutineScope {
    var job: Job
    var activityReference: WeakReference<HisSentAppFrag>
    lateinit var activity: HisSentAppFrag


    /**
     * Because job is part of this context, cancelling job cancels the work launched in this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAll() {
        // job is replaced by the launched coroutine's Job, so from here on coroutineContext and
        // any cancel through job refer to this run.
        job = launch {
            try {
                if (!activity!!.progressDialog.isShowing) {
                    activity!!.progressDialog.show()
                }
            } catch (ignored: Exception) {
            }

            // this@SelectAllController passes the controller, not the coroutine scope, so the
            // loader can read selectAllFlag and activity.
            val taskResult = FileUtils.withContext(Dispatchers.IO, SelectAllLoader(this@SelectAllController, null))
            try {
                if (!activity!!.activity!!.isFinishing) {
                    activity!!.appsAdaptHis =
                        AppListAdapter(activity!!.allApps, activity!!.finalContext)
                    val obj_recycler = activity!!.recyclerView
                    obj_recycler!!.adapter = activity!!.appsAdaptHis
                    activity!!.appsAdaptHis!!.setApkFileListener(activity)
                    activity!!.appsAdaptHis!!.setAppsAdapterCallback(activity)
                    // The icon follows the selection left behind by the loader: an empty
                    // checkedApps gives delete_off and disabled, one or more entries give
                    // delete_on and enabled.
                    if (activity!!.checkedApps.isEmpty()) {
                        activity!!.sentDeleteApIcon
                            .setImageResource(R.drawable.delete_off)
                        activity!!.sentDeleteApIcon
                            .setEnabled(false)
                    } else {
                        activity!!.sentDeleteApIcon
                            .setImageResource(R.drawable.delete_on)
                        activity!!.sentDeleteApIcon
                            .setEnabled(true)
                    }

                    if (activity!!.progressDialog.isShowing) {
                        activity!!.progressDialog.dismiss()
                    }
                }
            } catch (ignored: Exception) {
            } finally {
                try {
                    // activity is a lateinit non-null field, so no null checks are used here; any
                    // failure is caught.
                    if (activity.progressDialog.isShowing) {
                        activity.progressDialog.dismiss()
                    }
                } catch (dismissIgnored: Exception) {
                }
            }
        }
    }

    init {
        job = Job()
        this.activityReference = WeakReference(context)
        // !! throws at construction if the reference is already cleared, and the field then keeps
        // a strong reference to the fragment for the controller's lifetime.
        this.activity = activityReference.get()!!
    }
}
