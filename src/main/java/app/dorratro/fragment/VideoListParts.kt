package app.dorratro.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import app.media.fetch.MediaCache
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** State of the first load of the video list. */
class SetListAtStartState(@JvmField val activity: VideosFragment) : CoroutineScope {
    @JvmField var job: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}

/** IO step of the first load: the full list is the event's videos, the date list the scan's. */
fun SetListAtStartWorker(state: SetListAtStartState) {
    val fragment = state.activity
    fragment.allVideos.clear()
    fragment.allVideos.addAll(fragment.currentVideosModel.fileItems)
    fragment.dateList.clear()
    fragment.dateList.addAll(MediaCache.statusList)
}

/** Posted by eventBusImage: starts the first load of the video list. */
class DelayedRunnable(private val fragment: VideosFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.filteredVideos.clear()
        val state = SetListAtStartState(fragment)
        state.job = state.launch { SetVideoListAtStartCoroutine(state).execute() }
    }
}

/** Loads the next page when the last loaded row scrolls into view and more are left. */
class DorraTroScrollListener(private val fragment: VideosFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
        if (!fragment.isBusy && fragment.filteredVideos.size < fragment.allVideos.size &&
            manager.findLastVisibleItemPosition() == fragment.filteredVideos.size - 1
        ) {
            fragment.isBusy = true
            val scope = PageLoadScope(fragment)
            scope.job = scope.launch { loadNextPageCoroutine2(scope) }
        }
    }
}

/** Date headers and the loading row take the whole width of the 4-column grid. */
class VideoSpanSizeLookup(private val fragment: VideosFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val videos = fragment.filteredVideos
        if (position >= videos.size || videos[position].name.isEmpty()) return 4
        return if (position < fragment.dateList.size && fragment.dateList[position].name.isNotEmpty()) 4 else 1
    }
}

/** Select-all of the video list: the icon's tag is the state, as in the audio tab. */
class SelectAllClickListener(private val fragment: VideosFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!VideosFragment.firstLoad || fragment.allVideos.isEmpty()) return
        val selecting = fragment.selectAll.tag != R.drawable.locselected_ico
        val icon = if (selecting) R.drawable.locselected_ico else R.drawable.locunselected_ico
        Glide.with(fragment).load(icon).apply(fragment.requestOptions).into(fragment.selectAll)
        fragment.selectAll.tag = icon
        VideoSelectionManager(fragment, fragment.allVideos, fragment.filteredVideos, fragment.dateList,
            fragment.selectedVideos, selecting).selectAll()
    }
}

/**
 * IO step of select-all / unselect-all: every video row and date group takes the new state; the
 * rows whose state changed are kept in tempList, and a select puts every video in the selection.
 */
fun VideoLoader(manager: VideoSelectionManager) {
    for (i in manager.allVideoList.indices) {
        val date = manager.dateList.getOrNull(i)
        if (date != null && date.name.isNotEmpty()) {
            date.selected = manager.selecting
            date.index = if (manager.selecting) date.count else 0
            continue
        }
        val video = manager.allVideoList[i]
        if (video.selected != manager.selecting) manager.tempList.add(video)
        video.selected = manager.selecting
        if (manager.selecting) manager.selectedVideosList.add(video)
    }
}

/** Publishes the select-all result to the view model and closes the dialog. */
class SelectAllPostRunnable(private val manager: VideoSelectionManager) : Runnable {
    override fun run() {
        val fragment = manager.activity
        if (!manager.selecting) {
            fragment.deselectedVideos.addAll(manager.previousSelectedList)
            fragment.deselectedVideos.addAll(manager.tempList)
        }
        fragment.viewModel.setRecentVideos(fragment.selectedVideos)
        if (manager.selecting) fragment.viewModel.setRecentImages(manager.tempList)
        else fragment.viewModel.setFavoriteImages(fragment.deselectedVideos)
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }
}

/** A video picked in the send screen's search: its row takes the picked state (the tab's selection tells a change). */
class SelectedVideoObserver(private val fragment: VideosFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) {
        // The video's own row, not the date header that repeats the first video of a date.
        val index = fragment.allVideos.indices.firstOrNull {
            fragment.allVideos[it].path == value.path && fragment.dateList[it].name.isEmpty()
        } ?: return
        if (fragment.selectedVideos.any { it.path == value.path } == value.selected) return
        fragment.updateVideoSelectionSilently(index, fragment.allVideos, fragment.dateList, value.selected)
        fragment.videosAdapter?.notifyDataSetChanged()
    }
}

/** State of a refresh of the list tab from the album tab's selection (not a fragment). */
class ImageListFragment : CoroutineScope {
    @JvmField var imagesModel = ArrayList<FileItem>()
    @JvmField val imagesList = ArrayList<FileItem>()
    @JvmField var imagesCopy = ArrayList<FileItem>()
    @JvmField var deselectedCopy = ArrayList<FileItem>()
    lateinit var activityReference: WeakReference<VideosFragment>
    lateinit var activity: VideosFragment
    @JvmField var imagesListTask: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + imagesListTask
}

/** IO step of that refresh: each row takes the state of the album tab's selection. */
fun RefreshVideoWorker(state: ImageListFragment) {
    val fragment = state.activity
    val paths = state.imagesCopy.map { it.path }.toHashSet()
    for (i in fragment.allVideos.indices) fragment.allVideos[i].selected = fragment.allVideos[i].path in paths
    for (i in fragment.dateList.indices) {
        val date = fragment.dateList[i]
        if (date.name.isEmpty()) continue
        date.index = fragment.allVideos.indices.count { j ->
            fragment.allVideos[j].category == i && fragment.dateList[j].name.isEmpty() && fragment.allVideos[j].selected
        }
        date.selected = date.index == date.count
    }
}

/** State of a date-group select in the list tab. */
class SelectionTask : CoroutineScope {
    @JvmField var position = 0
    @JvmField var dateIndex = 0
    @JvmField var dateList = ArrayList<TransferInfo>()
    @JvmField var videosList = ArrayList<FileItem>()
    @JvmField var allVideoList = ArrayList<FileItem>()
    @JvmField var selected = false
    @JvmField var activityReference: WeakReference<VideosFragment>? = null
    lateinit var activity: VideosFragment
    @JvmField val deselectedItems = ArrayList<FileItem>()
    @JvmField val selectedItems = ArrayList<FileItem>()
    @JvmField var job: Job = Job()
    @JvmField var selectionSnapshot = ArrayList<FileItem>()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
    fun statusList() = dateList
    fun deselected() = deselectedItems
    fun allItems() = allVideoList
}

/** IO step of a date-group select: the rows of that date take the new state. */
fun nestedSelectRunnerCoroutine(k: SelectionTask) {
    val fragment = k.activity
    val date = k.dateList[k.dateIndex]
    for (i in k.allVideoList.indices) {
        val video = k.allVideoList[i]
        if (video.category != k.dateIndex || k.dateList[i].name.isNotEmpty()) continue
        val selectedAt = fragment.selectedVideos.indexOfFirst { it.path == video.path }
        if (k.selected) {
            if (selectedAt < 0) { fragment.selectedVideos.add(video); k.selectedItems.add(video) }
            k.selectionSnapshot.removeAll { it.path == video.path }
        } else if (selectedAt >= 0) {
            fragment.selectedVideos.removeAt(selectedAt)
            k.deselectedItems.add(video)
            k.selectionSnapshot.add(video)
        }
        video.selected = k.selected
    }
    date.index = if (k.selected) date.count else 0
}

/** Publishes a date-group select to the view model and closes the dialog. */
class DelayedSelectRunnable(private val k: SelectionTask) : Runnable {
    override fun run() {
        val fragment = k.activity
        fragment.viewModel.setRecentVideos(fragment.selectedVideos)
        if (k.selected) fragment.viewModel.setRecentImages(k.selectedItems)
        else fragment.viewModel.setFavoriteImages(fragment.deselectedVideos)
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }
}

/** The launchable block that onDateSelectionChanged hands to FileUtils.launchCoroutine. */
class NestedSelectCoroutine(private val k: SelectionTask, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { nestedSelectCoroutine(k) }.startCoroutineUninterceptedOrReturn(completion)
}
