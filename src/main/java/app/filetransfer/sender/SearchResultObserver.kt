/*
 * Passes each new search result list to SelectCounter as a search update.
 */
package app.filetransfer.sender

import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity

class SearchResultObserver(private val activity: LocSendActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // The cast needs an ArrayList of FileItem; a null value or any other type throws here.
        SelectCounter(activity, t as ArrayList<FileItem>, true).updateSelection()
    }
}
