package app.filelist.updates

import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadNextPageCoroutine2(private val scope: LoadMoreCoroutineScope) {
    suspend fun invokeSuspend() {
        try {
            // Placeholder row shown at the end of the list while the next page loads
            val dummy = FileItem()
            dummy.name = ""
            dummy.path = ""
            dummy.isSelected = false
            dummy.category = 0
            scope.activity.loadedFiles.add(dummy)
            scope.activity.filesAdapter.notifyItemInserted(scope.activity.loadedFiles.size - 1)
            scope.lastIndex = scope.activity.loadedFiles.size - 1
            scope.nextIndex = scope.activity.loadedFiles.size
        } catch (ignored: Exception) {
        }
        // The page load runs on the main thread, like the list and adapter edits around it.
        withContext(Dispatchers.Main) {
            LoadNextPageCoroutine(scope, null).g(Unit)
        }
        try {
            // Removes the placeholder by the index saved when it was added. If adding it threw,
            // lastIndex keeps its earlier value.
            scope.activity.loadedFiles.removeAt(scope.lastIndex)
            scope.activity.filesAdapter.notifyItemRemoved(scope.lastIndex)
            scope.activity.filesAdapter.notifyDataSetChanged()
            scope.activity.isLoaded = false
        } catch (ignored: Exception) {
        }
    }
}
