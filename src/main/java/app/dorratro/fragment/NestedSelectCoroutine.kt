/*
 * Runs a selection pass in two phases. The deselected-video list is copied aside and emptied, and
 * nestedSelectRunnerCoroutine runs on the IO dispatcher. The saved entries are then restored, and
 * the select-all icon, its tag and the adapter are refreshed on the caller's context.
 */
package app.dorratro.fragment

import android.util.Log
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun nestedSelectCoroutine(k: SelectionTask){
    try {
        k.selectionSnapshot = ArrayList(k.activity.deselectedVideos)
        k.activity.deselectedVideos.clear()
    }
    catch (e:Exception){}

    // The runner works while deselectedVideos is empty, and its entries return only after the
    // runner finishes.
    withContext(Dispatchers.IO){nestedSelectRunnerCoroutine(k)}
    try {
            k.activity.deselectedVideos.addAll(k.selectionSnapshot)
            Log.i("checkSelectSize","doInBackground: nestedddd " + k.activity.selectedVideos.size + "    " + k.statusList()[0].limit + "    " + k.deselected().size + "    " + k.allItems().size + "     ")
            // Select-all shows as selected only when the selected count equals all items minus the
            // first status entry's limit; for example, 50 items with limit 5 needs 45 selected.
            if (k.activity.selectedVideos.size == k.allItems().size - k.statusList()[0].limit) {
                Glide.with(k.activity).load(R.drawable.locselected_ico).apply(k.activity.requestOptions).into(k.activity.selectAll)
                k.activity.selectAll.setTag(R.drawable.locselected_ico)
            } else {
                Glide.with(k.activity).load(R.drawable.locunselected_ico).apply(k.activity.requestOptions).into(k.activity.selectAll)
                k.activity.selectAll.setTag(R.drawable.locunselected_ico)
            }
            k.activity.videosAdapter.notifyDataSetChanged()
            // A DelayedSelectRunnable is posted to run one second later.
            k.activity.threadHandler.postDelayed(DelayedSelectRunnable(k), 1000)
    }
    catch (e:Exception){}
}
