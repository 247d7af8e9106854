/*
 * Each new list of file items starts a SelectCounter run over it in unselect mode. The cast throws
 * unless the list is an ArrayList.
 */
package app.filetransfer.sender

import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity

class SelectionObserver(private val activity: LocSendActivity) : Observer<List<FileItem>> {
    override fun onChanged(t: List<FileItem>) {
        val defaultMode = LocSendActivity.defaultMode
        SelectCounter(activity, t as ArrayList<FileItem>, false).updateSelection()

    }

}
