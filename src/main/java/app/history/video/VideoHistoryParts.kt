package app.history.video

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/* ------------------------------ received videos (VideoListFragment) ------------------------------ */

/** The first load of the received videos, posted by onCreateView. */
class VideoScanTask(private val fragment: VideoListFragment) : Runnable {
    override fun run() {
        val scope = RecSetListScope(fragment)
        scope.job = FileUtils.launch(scope) { setListAtStartContinuation(scope) }
    }
}

/** The launch block of a [RecLoadNextPageScope]: loads the next page of received videos. */
class LoadNextPageContinuation(private val scope: RecLoadNextPageScope, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = loadNextPageContinuation(scope)
}

/** Toggles the select-all icon's tag and image; true when the tap selects all. */
private fun toggleSelectAll(v: View?): Boolean? {
    val icon = v as? ImageView ?: return null
    val selectAll = icon.tag != R.drawable.locselected_ico
    val drawable = if (selectAll) R.drawable.locselected_ico else R.drawable.locunselected_ico
    icon.tag = drawable
    icon.setImageResource(drawable)
    return selectAll
}

class SelectAllClickListener(private val fragment: VideoListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectAll = toggleSelectAll(v) ?: return
        SelectAllController(fragment, selectAll).selectAllItems()
    }
}

class DeleteClickListener(private val fragment: VideoListFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showDeleteDialog()
}

class DeleteCancelListener(private val fragment: VideoListFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.delAlertDialog.dismiss()
}

/** "Yes" of the delete dialog: deletes the checked files, then rebuilds the grid. */
class DeleteConfirmListener(private val fragment: VideoListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.delAlertDialog.dismiss()
        val scope = RecDeleteScope(fragment)
        scope.job = FileUtils.launch(scope) { scope.deleteSelectedRecVideos() }
    }
}

/* ------------------------------ sent videos (VideoHistoryFragment) ------------------------------ */

/** Builds the sent list from the first emission of the sender record. */
class SenderObserver(private val fragment: VideoHistoryFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (++fragment.loadCount == 1) MainScope().launch { fragment.setListAtStartCoroutine() }
    }
}

/** The IO step of the first load: every sent video from the sender record. */
@Suppress("UNCHECKED_CAST")
fun VideoHistoryFragment.setListAtStartWork() {
    allVideos = ArrayList(senderViewModel.appList?.value as? List<FileItem> ?: emptyList())
}

/** Scope of one page load of sent videos (main thread, own job). */
class LoadNextPageScope(fragment: VideoHistoryFragment) : CoroutineScope {
    @JvmField var job: Job = Job()
    @JvmField val activity: VideoHistoryFragment = WeakReference(fragment).get()!!
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}

/** The launch block of a [LoadNextPageScope]. */
class LoadNextPageCoroutine(private val scope: LoadNextPageScope, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = scope.activity.loadNextPageCoroutine()
}

/** The main-thread step of a page load: the next [VideoHistoryFragment.selectionLimit] sent videos after those shown. */
fun VideoHistoryFragment.loadNextPageWork() {
    val start = asize - 1
    for (i in start until minOf(start + selectionLimit, allVideos.size)) filteredVideos.add(allVideos[i])
}

/** The IO step of [HistoryScope.selectAll]: marks (and collects) or clears every sent video. */
fun selectAllWork(scope: HistoryScope) {
    val fragment = scope.fragment
    fragment.selectedVideos.clear()
    for (video in fragment.allVideos) {
        video.isSelected = scope.recreated
        if (scope.recreated) fragment.selectedVideos.add(video)
    }
}

class SelectAllListener(private val fragment: VideoHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectAll = toggleSelectAll(v) ?: return
        HistoryScope(fragment, selectAll).selectAll()
    }
}

class DeleteIconListener(private val fragment: VideoHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showDeleteDialog()
}

class NoDeleteListener(private val fragment: VideoHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.delAlertDialog.dismiss()
}

/** "Yes" of the delete dialog: forgets the checked sent records, then rebuilds the grid. */
class YesDeleteListener(private val fragment: VideoHistoryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.delAlertDialog.dismiss()
        val holder = SentVideoHolder(fragment)
        holder.job = FileUtils.launch(holder) { fragment.deleteSelectedCoroutine() }
    }
}

/** Scope of one delete of sent video records; [SentDeleteCoroutine] reads the fragment from it. */
class SentVideoHolder(@JvmField val activity: VideoHistoryFragment) : CoroutineScope {
    var job: Job = Job()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}
