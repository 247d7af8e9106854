package app.audio.fragment

import androidx.lifecycle.Observer
import app.filelist.model.FileItem

/**
 * An audio picked in the send screen's search: its row takes the picked state. The search list holds the tab's own
 * items and has set their flag already, so the tab's selection tells whether anything changes.
 */
class SelectedAudioObserver(private val fragment: AudioListFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) {
        val index = fragment.allAudios.indexOfFirst { it.path == value.path }
        if (index < 0 || fragment.checkedAudios.any { it.path == value.path } == value.selected) return
        fragment.applySelectionSilently(index, fragment.allAudios, value.selected)
        fragment.audioAdapter?.notifyDataSetChanged()
    }
}
