/*
 * Runs one delete pass for the sent-apps history screen as a suspend call, with all shared state
 * reached through owner.activity. It shows the progress dialog and suspends on
 * FileUtils.withContext with Dispatchers.IO and a HisSentDeleteCoroutine built from the owner.
 * When that returns, it rebuilds the list adapter over allApps. It then switches between the
 * empty-state panel and the list header and disables the delete icon. View errors are caught, and
 * the finally block still dismisses the dialog and clears checkedApps.
 */
package app.history.sent

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

class DeleteSelectedDataTask(private val owner: ActivityScope) {

    /**
     * Views are touched both before and after the IO hop, so the caller's dispatcher must allow UI
     * access.
     */
    suspend operator fun invoke() {
        // Showing the dialog is best-effort: a null activity or window error is caught, and the
        // deletion still runs.
        try {
            if (!owner.activity!!.progressDialog.isShowing) {
                owner.activity!!.progressDialog.show()
            }
        } catch (ignored: Exception) {
        }
        // An exception thrown here is not caught in this method, so it skips every later step,
        // including the finally block below.
        val taskResult = FileUtils.withContext(Dispatchers.IO, HisSentDeleteCoroutine(
                owner, null
            ))


        try {
            // When the hosting activity is finishing, all view updates are skipped, but the
            // finally block still dismisses the dialog and clears the selection.
            if (!owner.activity!!.activity!!.isFinishing) {
                // A fresh adapter is built over allApps as it stands after deletion, so the
                // listener and callback must be attached again to the new instance.
                owner.activity!!.appsAdaptHis = AppListAdapter(
                    owner.activity!!.allApps,
                    owner.activity!!.finalContext
                )
                val obj_recycler = owner.activity!!
                    .recyclerView!!
                obj_recycler.setAdapter(owner.activity!!.appsAdaptHis)
                owner.activity!!.appsAdaptHis!!.setApkFileListener(owner.activity)
                owner.activity!!.appsAdaptHis!!.setAppsAdapterCallback(owner.activity)


                // With items left, the empty panel is hidden and the header is shown; with none,
                // the no-apps text is set, the panel is shown and the header is hidden.
                if (owner.activity!!.allApps!!.isNotEmpty()) {
                    owner.activity!!
                        .requireView()
                        .findViewById<LinearLayout>(R.id.emptyLinSentAp)
                        .visibility = View.GONE
                    owner.activity!!
                        .requireView()
                        .findViewById<RelativeLayout>(R.id.topSentApRel)
                        .visibility = View.VISIBLE
                } else {
                    owner.activity!!
                        .requireView()
                        .findViewById<TextView>(R.id.emptySentAppText)
                        .setText(owner.activity!!.getString(R.string.no_app_available))
                    owner.activity!!
                        .requireView()
                        .findViewById<LinearLayout>(R.id.emptyLinSentAp)
                        .visibility = View.VISIBLE
                    owner.activity!!
                        .requireView()
                        .findViewById<RelativeLayout>(R.id.topSentApRel)
                        .visibility = View.GONE
                }
                // After a delete the selection is emptied, so the icon is set to delete_off and
                // disabled until something is checked again.
                owner.activity!!.sentDeleteApIcon
                    .setImageResource(R.drawable.delete_off)
                owner.activity!!.sentDeleteApIcon
                    .setEnabled(false)


                if (owner.activity!!.progressDialog.isShowing) {
                    owner.activity!!.progressDialog.dismiss()
                }
                if (owner.activity!!.checkedApps.isNotEmpty()) {
                    owner.activity!!.checkedApps.clear()
                }
            }
        } catch (ignored: Exception) {
        } finally {
            try {
                // The ?. chain lets cleanup run even when activity or progressDialog is null,
                // where the !! calls above would throw.
                if (owner.activity?.progressDialog?.isShowing == true) {
                    owner.activity?.progressDialog?.dismiss()
                }
            } catch (ignored: Exception) {
            }
            // checkedApps is cleared on every path that reaches this block, including when the
            // view updates threw.
            owner.activity?.checkedApps?.clear()
        }
    }
}
