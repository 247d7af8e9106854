package app.audio.fragment

import androidx.lifecycle.Observer
import app.filelist.model.FileItem

/** An audio picked in the send screen's search: its row takes the picked state. */
class SelectedAudioObserver(private val fragment: AudioListFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) {
        val index = fragment.allAudios.indexOfFirst { it.path == value.path }
        if (index < 0 || fragment.allAudios[index].selected == value.selected) return
        fragment.applySelectionSilently(index, fragment.allAudios, value.selected)
        fragment.audioAdapter?.notifyDataSetChanged()
    }
}
