/*
 * Selects or unselects every video of one bucket in three phases, depending on k.selected. First
 * it snapshots allVideos into selectedItems, resets that bucket's selectedCount and shows a
 * progress dialog. Next SelectSingleBucket runs on Dispatchers.IO. Last the adapter is refreshed
 * and PostExecuteRunnable is posted after one second.
 */
package app.dorratro.fragment

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun SingleBucketSelectorCoroutine(k: SingleBucketSelector) {
    k.launch {
        try {
            k.selectedItems = k.activity.allVideos.clone() as ArrayList<FileItem>
            // If bucketPosition is out of range, the catch skips clearing allVideos and showing
            // the dialog, but the IO step below still runs.
            k.activity.buckets[k.bucketPosition].selectedCount = 0
            k.activity.progressDialog
                .setMessage(
                    if (k.selected) {
                        "Selecting files. Please wait..."
                    } else {
                        "Unselecting files. Please wait..."
                    }
                )
            // Cleared after the clone, so selectedItems keeps the full list while
            // SelectSingleBucket works.
            k.activity.allVideos.clear()
            k.activity.progressDialog.show()
        } catch (ignored: Exception) {
        }

        withContext(Dispatchers.IO) {
            SelectSingleBucket(k)
        }

        try {
            Log.i("totalYoDoneSize", "bucketItemClicked: position DoINNNN  " + k.selectedItems.size + " ")
            Log.i("singleBucketSize", "doInBackground: adapter select == " + k.activity.selectedVideos.size)
            k.activity.adapter?.notifyDataSetChanged()
            // PostExecuteRunnable is delayed 1000 ms on threadHandler after the adapter refresh.
            k.activity.threadHandler.postDelayed(PostExecuteRunnable(k), 1000)
        } catch (ignored: Exception) {}
    }

}
