package app.history.audio

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

/**
 * Any failure in the UI steps is swallowed. The page load on the main thread still runs, and its
 * exceptions are not caught here.
 */
suspend fun loadRecentAudioPage(companion: LoadNextPageScope) {
    try {
        // Empty placeholder item shown while the next page is loaded
        val selected = FileItem().apply {
            this.name = ""
            this.path = ""
            this.isSelected = false
            this.category = 0
        }
        // The empty item is appended last. That way its index can be stored and the same entry
        // removed once loading ends.
        companion.activity.loadedAudios.add(selected)
        companion.activity.audioAdapter.notifyItemInserted(companion.activity.loadedAudios.size - 1)
        // With 10 loaded items, the placeholder sits at index 10 and currentPage becomes 11.
        companion.lastLoadedPage = companion.activity.loadedAudios.size - 1
        companion.currentPage = companion.activity.loadedAudios.size
    } catch (_:Exception){}

    FileUtils.withContext(Dispatchers.Main, LoadNextPageCoroutine2(companion, null))
    try {
        // This removes by the index stored earlier, so it relies on the placeholder staying at
        // that index during the load.
        companion.activity.loadedAudios.removeAt(companion.lastLoadedPage)
        companion.activity.audioAdapter.notifyItemRemoved(companion.lastLoadedPage)
        companion.activity.audioAdapter.notifyDataSetChanged()
        companion.activity.loadingFlag = false
        Log.i(
            "checkListSize",
            "eventBusImage: listCheck eeption  ${companion.activity.loadedAudios.size}        " + companion.activity.allAudios.size
        )
    }
    catch (e:Exception){
        Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
        companion.activity?.loadingFlag = false
    }
}

/** The launch block of a [LoadNextPageScope]: loads the next page of received audio. */
class LoadRecentAudioPageCoroutine(private val scope: LoadNextPageScope, completion: kotlin.coroutines.Continuation<*>?) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = loadRecentAudioPage(scope)
}
