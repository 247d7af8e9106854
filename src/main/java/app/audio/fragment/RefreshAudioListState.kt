package app.audio.fragment

import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The scope of one refresh of the audio list from the album tab's selection ([imagesModel]). */
class RefreshAudioListState(@JvmField val activity: AudioListFragment, val imagesModel: ArrayList<FileItem>) : CoroutineScope {
    var job: Job = Job()
    var selectedCopy = ArrayList<FileItem>()
    var uncheckedCopy = ArrayList<FileItem>()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}

/** IO step of the refresh: every listed audio is selected exactly when its path is in the selection. */
fun RefreshAudioSelectTask(state: RefreshAudioListState) {
    val paths = state.activity.checkedAudios.mapTo(HashSet()) { it.path }
    for (audio in state.activity.allAudios) audio.selected = audio.path in paths
}
