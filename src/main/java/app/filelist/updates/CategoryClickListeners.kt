package app.filelist.updates

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.filelist.event.NestedFilesEvent
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import org.greenrobot.eventbus.EventBus

/**
 * Opens one category of the files tab ("docs", "ebooks" or "archives") as a nested list in
 * filesFrameLayout, or shows a toast when it holds nothing.
 */
private fun openCategory(fragment: LocGlobalFilesFrag, folder: String) {
    val states = fragment.fileItems
    val files = when (folder) {
        "docs" -> states.firstOrNull()?.files
        "ebooks" -> states.firstOrNull()?.ebooks
        else -> states.firstOrNull()?.archives
    }
    if (files.isNullOrEmpty()) {
        Toast.makeText(fragment.finalContext, "Folder is empty", Toast.LENGTH_SHORT).show()
        return
    }
    val event = NestedFilesEvent(states)
    event.transferStates[0].setCurrentPath(folder)
    EventBus.getDefault().postSticky(event)
    val nestedFilesFragment = NestedFilesFragment()
    // Empty arguments: the list takes its mode from them, and this one is no history list.
    nestedFilesFragment.arguments = Bundle()
    fragment.childFragmentManager.beginTransaction()
        .replace(R.id.filesFrameLayout, nestedFilesFragment, "nestedFilesTag")
        .addToBackStack("globalFilesTag")
        .commit()
}

class DocClickListener(private val fragment: LocGlobalFilesFrag) : View.OnClickListener {
    override fun onClick(view: View) = openCategory(fragment, "docs")
}

class EbookClickListener(private val fragment: LocGlobalFilesFrag) : View.OnClickListener {
    override fun onClick(view: View) = openCategory(fragment, "ebooks")
}

class ArchiveClickListener(private val fragment: LocGlobalFilesFrag) : View.OnClickListener {
    override fun onClick(view: View) = openCategory(fragment, "archives")
}
