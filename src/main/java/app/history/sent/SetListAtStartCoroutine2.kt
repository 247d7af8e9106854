/*
 * Loads the app list on an IO thread, then fills the first page of downloadedApps from allApps and
 * sets up the recycler view, or shows the empty-state panel when allApps is empty. All UI steps
 * share one outer try, so a failure such as a missing view is logged and the steps after it are
 * skipped.
 */
package app.history.sent

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.coroutines.util.FileUtils
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers

suspend fun SetListAtStartScope.setListAtStartCoroutine2() {

    val result = FileUtils.withContext(Dispatchers.IO, SetListAtStartCoroutine(this, null))
    try{
    if (activity.allApps.size> 0 ) {
        activity.requireView()
            .findViewById<LinearLayout>(R.id.emptyLinRecAp).visibility = View.GONE
        activity.requireView().findViewById<RelativeLayout>(R.id.topRecApRel).visibility =
            View.VISIBLE
        Log.i("recreateCheck", "eventBusImage: yesss Appsssss " + activity.allApps.size + "  ")

        try {
            activity.run {
                // delayMillis serves as the page size: with 20 and 7 apps, i runs from 0 to 19 but
                // only indices 0 to 6 pass the bound check, so all 7 are copied.
                for (i in 0 until delayMillis) {
                    if (i <= allApps.size-1){
                        downloadedApps.add(allApps[i])
                    }
                }
            }

        } catch (e: Exception) {
            Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
        }
        // downloadedApps holds the first page before the recycler view is set up, and only then is
        // HisRecScrollListener attached.
        AppListFragment.setupRecyclerView(activity)
        activity.recyclerView.addOnScrollListener(HisRecScrollListener(activity))
    }
    else
    {
        Log.i("recreateCheck", "eventBusImage: yesss Appsssss emptyyyy ")
        // With zero apps, the text is set, the panel is made visible and the list header is
        // hidden.
        activity.requireView().findViewById<TextView>(R.id.emptyRecAppText).text =
            activity.getString(R.string.no_app_available)

        activity.requireView().findViewById<LinearLayout>(R.id.emptyLinRecAp).visibility =
            View.VISIBLE
        activity.requireView().findViewById<RelativeLayout>(R.id.topRecApRel).visibility =
            View.GONE

    }
    }catch (e:Exception){
        Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
    }}
