package app.history.sent

import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines run on the main dispatcher under the current job.
 */
class SelectAllController(context: SentAppsFragment, var selectAllFlag: Boolean) : CoroutineScope {
    var job: Job
    var activityReference: WeakReference<SentAppsFragment>
    lateinit var activity: SentAppsFragment


    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun selectAll() {
        // launch reads job through coroutineContext, so this launch becomes a child of the
        // previous job before replacing it.
        job = launch {
            try {
                if (!activity!!.progressDialog.isShowing) {
                    activity!!.progressDialog.show()
                }
            } catch (ignored: Exception) {
            }

            val taskResult = withContext(Dispatchers.IO) {
                SelectAllLoader(this@SelectAllController)
            }
            try {
                // Views are left untouched once the host activity is finishing.
                if (!activity!!.activity!!.isFinishing) {
                    activity!!.adapter =
                        AppListAdapter(activity!!.allApps, activity!!.finalContext)
                    val obj_recycler = activity!!.recyclerView
                    obj_recycler!!.adapter = activity!!.adapter
                    activity!!.adapter!!.setOnItemClickListener(activity)
                    activity!!.adapter!!.setOnItemCheckListener(activity)
                    // Delete is enabled only while at least one app is checked.
                    if (activity!!.checkedApps.isEmpty()) {
                        activity!!.deleteIcon
                            .setImageResource(R.drawable.delete_off)
                        activity!!.deleteIcon
                            .setEnabled(false)
                    } else {
                        activity!!.deleteIcon
                            .setImageResource(R.drawable.delete_on)
                        activity!!.deleteIcon
                            .setEnabled(true)
                    }

                    if (activity!!.progressDialog.isShowing) {
                        activity!!.progressDialog.dismiss()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    init {
        job = Job()
        this.activityReference = WeakReference(context)
        // activity keeps a strong reference taken at construction, so the fragment stays reachable
        // while this controller exists.
        this.activity = activityReference.get()!!
    }
}
