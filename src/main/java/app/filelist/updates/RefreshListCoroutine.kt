/*
 * Reloads the nested file list. It clears both selections and shows the empty placeholder, runs
 * RefreshCoroutine on the IO dispatcher, then shows the list again if currentFiles has entries.
 * Each UI block swallows its exceptions.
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

class RefreshListCoroutine(private val loader: RefreshListLoader) {
    suspend fun invokeSuspend() {
        try {
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ")
            loader.activity.selectedFiles.clear()
            loader.activity.selectedForDelete.clear()
            loader.activity.requireView().findViewById<RelativeLayout>(R.id.emptyNestedFiles)
                .visibility = View.VISIBLE
            loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView)
                .visibility = View.GONE
        } catch (ignored: Exception) {
        }

        // Suspends until RefreshCoroutine finishes, so the check below reads currentFiles after
        // the reload.
        withContext(Dispatchers.IO) {
            RefreshCoroutine(loader, null).g(Unit)
        }

        try {
            // With zero files the placeholder stays visible and neither the icon nor the adapter
            // is touched.
            if (loader.activity.currentFiles.size > 0) {
                loader.activity.requireView().findViewById<RelativeLayout>(R.id.emptyNestedFiles)
                    .visibility = View.GONE
                loader.activity.requireView().findViewById<RecyclerView>(R.id.filesRecyclerView)
                    .visibility = View.VISIBLE
                // The icon is reset to unselected to match the selections cleared before the
                // reload.
                loader.activity.recFileSelectAll.tag = R.drawable.locunselected_ico
                Glide.with(loader.activity).load(R.drawable.locunselected_ico).into(loader.activity.recFileSelectAll)
                loader.activity.filesAdapter.notifyDataSetChanged()
            }
        } catch (ignored: Exception) {
        }
    }
}
