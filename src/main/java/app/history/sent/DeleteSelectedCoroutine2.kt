/*
 * Deletes the selected apps off the main thread and then rebuilds the app list screen from
 * whatever remains. The progress dialog is shown first, the deletion runs through
 * FileUtils.withContext on Dispatchers.IO, and only after that returns does the code touch the
 * adapter, the empty-state views and the delete icon. The selection is cleared on the success path
 * and again in finally, so a failed UI update still drops it.
 */
package app.history.sent

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.coroutines.util.FileUtils
import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers

suspend fun SelectAllScope.deleteSelectedCoroutine2() {

    try {
        // The isShowing check keeps a dialog left open by an earlier run from being shown twice,
        // and any window error is swallowed so the deletion still starts.
        if (!activity.progressDialog.isShowing) {
            activity.progressDialog.show()
        }
    } catch (_: Exception) {
    }

    // This suspends until the IO work finishes; result is never read, and the refresh below reads
    // activity.allApps as it stands afterwards.
    val result = FileUtils.withContext(Dispatchers.IO, DeleteSelectedCoroutine(this, null))
    try{
        // The UI is left untouched if the host is finishing; if it is detached, the !! throws and
        // the catch below drops every update; the finally still dismisses the dialog and clears
        // the selection.
        if (!activity.activity!!.isFinishing) {
            // A new adapter replaces the old one instead of being notified, so both listeners must
            // be attached to it again.
            activity.appsAdapter = AppListAdapter(activity.allApps, activity.finalContext)
            activity.recyclerView.adapter = activity.appsAdapter
            activity.appsAdapter.setAppsAdapterCallback(activity)
            activity.appsAdapter.setApkFileListener(activity)
            // With apps left, the list header shows and the empty panel hides; with zero apps, for
            // example after deleting every one, the panel shows the no-apps text.
            if (activity.allApps.size > 0) {
                activity.requireView().findViewById<LinearLayout>(R.id.emptyLinRecAp).visibility =
                    View.GONE
                activity.requireView().findViewById<RelativeLayout>(R.id.topRecApRel).visibility =
                    View.VISIBLE
            }
            else
            {
                activity.requireView().findViewById<TextView>(R.id.emptyRecAppText).text =
                    activity.getString(R.string.no_app_available)

                activity.requireView().findViewById<LinearLayout>(R.id.emptyLinRecAp).visibility =
                    View.VISIBLE
                activity.requireView().findViewById<RelativeLayout>(R.id.topRecApRel).visibility =
                    View.GONE

            }
            activity.deleteApIcon.setImageResource(R.drawable.delete_off)
            activity.deleteApIcon.isEnabled = false
            if (activity.progressDialog.isShowing) {
                activity.progressDialog.dismiss()
            }
            if (activity.selectedApps.isNotEmpty()) {
                activity.selectedApps.clear()
            }
        }
    }catch (_:Exception){
    } finally {
        // This repeats the dismiss because an exception above skips it there, and the isShowing
        // check stops a second dismiss.
        try {
            if (activity?.progressDialog?.isShowing == true) {
                activity?.progressDialog?.dismiss()
            }
        } catch (_: Exception) {
        }
        activity?.selectedApps?.clear()
    }
}
