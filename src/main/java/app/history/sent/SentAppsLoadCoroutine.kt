/*
 * Runs ListLoader for the fragment on Dispatchers.IO through FileUtils.withContext, then fills the
 * fragment's view from its allApps list. The view is touched only while the activity is not
 * finishing and the fragment is still added. A non-empty list copies up to maxSelection entries
 * into selectedApps, builds the grid with setupRecycler and attaches HisSentScrollListener. An
 * empty list shows the no-apps message instead.
 */
package app.history.sent

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

suspend fun loadSentApps(owner: ListScope) {
    FileUtils.withContext(Dispatchers.IO, ListLoader(owner, null)).apply {
        try {
            // The !! throws when the fragment has no activity; the outer catch then leaves the
            // view untouched.
            if (!owner.activity.activity!!.isFinishing && owner.activity.isAdded) {
                if (owner.activity.allApps.size > 0) {
                    owner.activity.requireView().findViewById<LinearLayout>(R.id.emptyLinSentAp)
                        .visibility = View.GONE
                    owner.activity.requireView().findViewById<RelativeLayout>(R.id.topSentApRel)
                        .visibility = View.VISIBLE

                    try {
                        // Loops over indices 0 to 99 but copies only those inside allApps; 30
                        // entries copy all 30, 250 copy the first 100.
                        for (i in 0..owner.activity.maxSelection - 1) {
                            if (i <= (owner.activity.allApps.size - 1))
                                owner.activity.selectedApps.add(owner.activity.allApps[i])
                        }
                    } catch (e: Exception) {
                        Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                    }

                    // Runs after the copy so the adapter is created over the filled selectedApps.
                    HisSentAppFrag.setupRecycler(owner.activity)

                    // recyclerView exists only if setupRecycler succeeded; otherwise this line
                    // throws into the outer catch.
                    owner.activity.recyclerView.addOnScrollListener(
                        HisSentScrollListener(
                            owner.activity
                        )
                    )
                } else {
                    Log.i("recreateCheck", "eventBusImage: yesss Appsssss emptyyyy ")
                    // Empty state: shows the message panel and hides the header row.
                    owner.activity.requireView().findViewById<TextView>(R.id.emptySentAppText).text =
                        owner.activity.getString(R.string.no_app_available)

                    owner.activity.requireView().findViewById<LinearLayout>(R.id.emptyLinSentAp)
                        .visibility = View.VISIBLE
                    owner.activity.requireView().findViewById<RelativeLayout>(R.id.topSentApRel)
                        .visibility = View.GONE
                }
            }
        } catch (_: Exception) {
        }
    }
}
