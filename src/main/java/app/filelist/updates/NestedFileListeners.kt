package app.filelist.updates

import android.view.View
import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.launch

/** Redraws the list when the shared loading flag reports the files loaded. */
class FilesLoadedObserver(private val fragment: NestedFilesFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) fragment.refreshRows()
    }
}

/**
 * Search picks of a document, an ebook, an archive or an opened item: the files tab has already
 * set the flag on the shared entry, so the open list only redraws it.
 */
class SelectedObserver(private val fragment: NestedFilesFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) = fragment.refreshRows()
}

class DeleteStatusObserver(private val fragment: NestedFilesFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) = fragment.refreshRows()
}

class ErrorObserver(private val fragment: NestedFilesFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) = fragment.refreshRows()
}

class FinishObserver(private val fragment: NestedFilesFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) = fragment.refreshRows()
}

/** Select all / unselect all, as the icon's tag tells. */
class ViewClickListener(private val fragment: NestedFilesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val selectAll = fragment.recFileSelectAll.tag != R.drawable.locselected_ico
        val icon = if (selectAll) R.drawable.locselected_ico else R.drawable.locunselected_ico
        fragment.recFileSelectAll.tag = icon
        Glide.with(fragment.finalContext).load(icon).into(fragment.recFileSelectAll)
        fragment.progressDialog.show()
        NestedFileController(fragment, selectAll).selectAll()
    }
}

/** Marks every file of the folder, or none, and fills the lists that the posted tasks hand on. */
class SelectAllWorker(private val controller: NestedFileController) {
    fun invokeSuspend() {
        val fragment = controller.activity
        fragment.selectedFiles.clear()
        fragment.deselectedFiles.clear()
        fragment.selectedForDelete.clear()
        for (item in fragment.currentFiles) {
            item.selected = controller.selectAllMode
            if (controller.selectAllMode) controller.selectedItems.add(item) else fragment.deselectedFiles.add(item)
        }
        fragment.selectedFiles.addAll(controller.selectedItems)
        if (fragment.isFromRecSent) fragment.selectedForDelete.addAll(controller.selectedItems)
    }
}

class DeleteClickListener(private val fragment: NestedFilesFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.showDeleteDialog()
}

class CancelDeleteClickListener(private val fragment: NestedFilesFragment) : View.OnClickListener {
    override fun onClick(view: View) = fragment.delAlertDialog.dismiss()
}

class ConfirmDeleteClickListener(private val fragment: NestedFilesFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.delAlertDialog.dismiss()
        val scope = ActivityCoroutineScope(fragment)
        scope.launch { scope.runLocNestDelete() }
    }
}
