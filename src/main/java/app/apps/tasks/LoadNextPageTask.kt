package app.apps.tasks

import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds a placeholder entry to appList, runs the next-page load on the main thread,
 * then removes the placeholder and resets the loading flag.
 */
class LoadNextPageTask(private val state: NextPageState) {
    suspend fun run() {
        val pageState = state
        try {
            val spinner = FileItem().apply {
                setName("")
                setPath("")
                selected = false
                category = 0
            }
            pageState.position = -1
            pageState.activity.displayedApps.add(spinner)
            // The stored index lets the placeholder be removed after loading even if entries are
            // appended after it.
            pageState.position = pageState.activity.displayedApps.size - 1
            pageState.itemCount = pageState.activity.displayedApps.size
            pageState.activity.getAppsAdapter().notifyItemInserted(pageState.activity.displayedApps.size - 1)
        } catch (e: Exception) {}

        val loadState = state
        withContext(Dispatchers.Main) { LoadNextPageBody(loadState).run() }

        try {
            // Removes by the recorded index rather than the last index. If the placeholder was
            // never added, the position is invalid and nothing is removed.
            pageState.activity.displayedApps.removeAt(pageState.position)
            pageState.activity.getAppsAdapter().notifyItemRemoved(pageState.position)
            pageState.activity.getAppsAdapter().notifyDataSetChanged()
        } catch (e: Exception) {}
        pageState.activity.isLoading = false
    }
}
