package app.dorratro.fragment

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadNextPageCoroutine2(k: PageLoadScope){
    try {
        // placeholder item shown while the next page loads
        val nullImg = FileItem()
        nullImg.name = ""
        nullImg.path = ""
        nullImg.isSelected = false
        nullImg.category = 0
        k.activity.filteredVideos.add(nullImg)
        k.activity.videosAdapter.notifyItemInserted(k.activity.filteredVideos.size - 1)
        // Records the placeholder position so it can be removed after the load. For example, 20
        // items gives placeholder 19, startIndex 19, pageIndex 20.
        k.startIndex = k.activity.filteredVideos.size - 1
        k.pageIndex = k.activity.filteredVideos.size
    } catch (e: Exception) {
    }
    val s = app.coroutines.util.FileUtils.withContext(Dispatchers.Main, LoadNextPageCoroutine(k, null) as Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Any?>, Any?>)
    try {
        k.activity.filteredVideos.removeAt(k.startIndex)
        k.activity.videosAdapter.notifyItemRemoved(k.startIndex)
        k.activity.videosAdapter.notifyDataSetChanged()
        // Reached when the removal succeeds; the catch below also clears isBusy.
        k.activity.isBusy = false

        Log.i(
            "checkListSize",
            "eventBusImage: listCheck eeption  " +
                    k.activity.filteredVideos.size + "        " +
                    k.activity.allVideos.size
        )
    } catch (e: Exception) {
        Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
        k.activity.isBusy = false
    }
}
