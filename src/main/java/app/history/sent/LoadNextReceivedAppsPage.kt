package app.history.sent

import android.util.Log
import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers

suspend fun LoadNextPageScope.loadNextReceivedAppsPage() {

    try {
        // empty placeholder row shown while the next page loads
        activity.downloadedApps.add(FileItem())
        activity.appsAdapter.notifyItemInserted(activity.downloadedApps.size - 1)
        // Records where the placeholder sits so it can be removed after loading, e.g. 20 rows
        // become 21, pageIndex 20, pageCount 21.
        pageIndex = activity.downloadedApps.size - 1
        pageCount = activity.downloadedApps.size
    } catch (_: Exception) {
    }

    val result = FileUtils.withContext(Dispatchers.Main, LoadNextPageCoroutine(this, null))
    try {
        // Removal is by that recorded index, so the placeholder must still be at pageIndex after
        // the page load.
        activity.downloadedApps.removeAt(pageIndex)
        activity.appsAdapter.notifyItemRemoved(pageIndex)
        activity.appsAdapter.notifyDataSetChanged()
        activity.selectAllChecked = false

        Log.i("checkListSize","eventBusImage: listCheck eeption  ${activity.downloadedApps.size}" + "        " + activity.allApps.size)


    } catch (e: Exception) {
        Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
        activity?.selectAllChecked = false
    }
}
