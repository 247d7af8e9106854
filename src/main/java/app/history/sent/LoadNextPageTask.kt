/*
 * Loads the next page of the history list through the PagingScope owner in a single suspend call.
 * It appends a blank FileItem, stores its slot in owner.fromIndex and the list size in
 * owner.currentIndex, then awaits NextPageLoader on Dispatchers.Main. Afterwards the blank row is
 * removed by index and the adapter is refreshed.
 */
package app.history.sent

import android.util.Log
import app.filelist.model.FileItem
import kotlinx.coroutines.Dispatchers
import app.coroutines.util.FileUtils

/**
 * Shows a temporary row at the end of the list while the next page loads on the main thread.
 */
class LoadNextPageTask(private val owner: PagingScope) {


    suspend operator fun invoke() {
            try {
                // Temporary empty item, removed again once the next page has loaded
                val data = FileItem()
                data.name = ""
                data.path = ""
                data.isSelected = false
                data.category = 0
                owner.activity!!.selectedApps!!.add(data)
                owner.activity!!.appsAdaptHis!!.notifyItemInserted(owner.activity!!.selectedApps!!.size - 1)
                // With 20 items before the add, the size becomes 21, so fromIndex is 20 and
                // currentIndex is 21.
                owner.fromIndex = owner.activity!!.selectedApps!!.size - 1
                owner.currentIndex = owner.activity!!.selectedApps!!.size
            } catch (ignored: Exception) {
            }


            val value = FileUtils.withContext(Dispatchers.Main, NextPageLoader(
                    owner, null
                ))
            try {
                // Removal goes by index, so the blank row must still sit at fromIndex when the
                // loader returns.
                owner.activity!!.selectedApps!!.removeAt(owner.fromIndex)
                owner.activity!!.appsAdaptHis!!.notifyItemRemoved(owner.fromIndex)
                // After the targeted removal notice, every row is redrawn rather than only the
                // removed slot.
                owner.activity!!.appsAdaptHis!!.notifyDataSetChanged()
                owner.activity!!.selectedAll = false
                Log.i(
                    "checkListSize",
                    "eventBusImage: listCheck eeption  " + owner.activity!!.selectedApps!!.size + "        " + owner.activity!!.allApps!!.size
                )
            } catch (ignored: Exception) {
                // On any failure selectedAll is still reset, using ?. because activity may be null
                // here.
                Log.e("checkListSize", "loadNextPage: placeholder removal failed", ignored)
                owner.activity?.selectedAll = false
            }

    }
}
