/*
 * Builds the first page of the nested file list. It clears selectedFiles, selectedForDelete and
 * loadedFiles, shows the empty placeholder, and runs SetListAtStartWorker on the IO dispatcher. If
 * currentFiles then has entries, it shows the list, sets the select-all icon, copies the first
 * page into loadedFiles and attaches a scroll listener. Failures in either UI block are swallowed,
 * so a missing view leaves the placeholder state in place.
 */
package app.filelist.updates

import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetListAtStartCoroutine(private val loader: SetListAtStartLoader) {
    suspend fun invokeSuspend() {
        try {
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ")
            loader.activity.selectedFiles.clear()
            loader.activity.loadedFiles.clear()
            loader.activity.selectedForDelete.clear()
            loader.activity.requireView().findViewById<RelativeLayout>(R.id.emptyNestedFiles)
                .visibility = View.VISIBLE
            loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView)
                .visibility = View.GONE
        } catch (ignored: Exception) {
        }

        withContext(Dispatchers.IO) {
            // Suspends until the worker returns; the checks below read currentFiles and
            // selectedFiles as the worker left them.
            SetListAtStartWorker(loader).invokeSuspend()
        }

        try {
            if (loader.activity.currentFiles.size > 0) {
                loader.activity.recFileSelectAll.visibility = View.VISIBLE
                loader.activity.requireView().findViewById<RelativeLayout>(R.id.emptyNestedFiles)
                    .visibility = View.GONE
                loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView)
                    .visibility = View.VISIBLE

                // The icon shows selected only when the two counts are equal. For example, 12
                // files with 12 selected gives selected, while 12 with 11 gives unselected.
                if (loader.activity.currentFiles.size == loader.activity.selectedFiles.size) {
                    Glide.with(loader.activity.finalContext)
                        .load(R.drawable.locselected_ico)
                        .into(loader.activity.recFileSelectAll)
                    // The tag is set to the same drawable that is loaded, in both branches.
                    loader.activity.recFileSelectAll.setTag(R.drawable.locselected_ico)
                } else {
                    loader.activity.recFileSelectAll.setTag(R.drawable.locunselected_ico)
                    Glide.with(loader.activity.finalContext)
                        .load(R.drawable.locunselected_ico)
                        .into(loader.activity.recFileSelectAll)
                }

                try {
                    // Copies at most pageSize items. For example, with pageSize 20 and 7 files,
                    // indices 7 to 19 fail the bound check, so only 7 are added.
                    for (i in 0 until loader.activity.pageSize) {
                        if (i <= loader.activity.currentFiles.size - 1)
                            loader.activity.loadedFiles.add(loader.activity.currentFiles[i])
                    }
                } catch (e: Exception) {
                    Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
                }
                updateSelectAll(loader.activity)
                // The scroll listener is added only when there are files to show.
                loader.activity.recyclerView.addOnScrollListener(ScrollPositionListener(loader.activity))
            }
        } catch (ignored: Exception) {
        }
    }
}
