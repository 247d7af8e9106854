/*
 * Appends an empty placeholder FileItem to displayedImages, runs LoadNextPageCoroutine on the main
 * dispatcher, then removes the placeholder and clears selectAllFlag. The PagingState carries
 * lastIndex between the two steps, so the removal targets the position where the placeholder was
 * inserted.
 */
package app.history.image

import app.coroutines.util.FileUtils
import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNextPageCoroutine2(context: PagingState) {

    private var activity = context
    suspend fun invoke() {
        try {

            // empty placeholder row shown while the next page loads
            val item = FileItem()
            item.name = ""
            item.path = ""
            item.selected = false
            activity.activity.displayedImages.add(item)
            activity.activity.imagesAdapter.notifyItemInserted(activity.activity.displayedImages.size - 1)
            // Both values are taken after the add: with 10 items shown, the placeholder lands at
            // index 10, lastIndex becomes 10 and pageCount 11.
            activity.lastIndex = (activity.activity.displayedImages.size-1)



            activity.pageCount=activity.activity.displayedImages.size

        } catch (e: Exception) {

        }

        val work = withContext(Dispatchers.Main) {

            FileUtils.withContext(Dispatchers.Main, LoadNextPageCoroutine(activity, null))
        }


        try {
            activity.activity.displayedImages.removeAt(activity.lastIndex)
            activity.activity.imagesAdapter.notifyItemRemoved(activity.lastIndex)
            // The full refresh after notifyItemRemoved redraws every row once the page step has
            // run.
            activity.activity.imagesAdapter.notifyDataSetChanged()


            activity.activity.selectAllFlag = false
            Log.i("checkListSize", "eventBusImage: listCheck eeption  ${activity.activity.displayedImages.size}        ${activity.activity.allImages.size}")

        } catch (e: Exception) {
            Log.e("checkListSize", "loadNextPage: placeholder removal failed", e)
            activity.activity?.selectAllFlag = false

        }


    }
}
