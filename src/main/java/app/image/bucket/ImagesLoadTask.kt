/*
 * Holds the state for selecting or clearing every image of one date group, on a main-thread scope
 * with its own job. The caller fills position, selectAll, the parallel lists and activity.
 * nestedSelectBackground then walks allImageList, flags each image of the tapped date, keeps the
 * fragment's selected and deselected lists in step, and records what changed in selectedItems and
 * unselectedItems. NestedSelectBlock wraps nestedSelect so it can be launched.
 */
package app.image.bucket

import app.coroutines.util.SuspendBlock
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Selecting or unselecting every image of one date (ImagesFragment.onDateChecked, nestedSelect()). */
class ImagesLoadTask : CoroutineScope {
    /**
     * Index into allImageList of the tapped row; that row's category picks the date group.
     */
    @JvmField var position = 0
    @JvmField var startPosition = 0
    /**
     * Parallel to allImageList: a non-empty name marks a header row. It is also indexed by
     * category for the group's header.
     */
    @JvmField var dateList = ArrayList<TransferInfo>()
    @JvmField var imageList = ArrayList<FileItem>()
    @JvmField var allImageList = ArrayList<FileItem>()
    @JvmField var selectAll = false
    @JvmField var activityReference: WeakReference<ImagesFragment>? = null
    @JvmField var activity: ImagesFragment? = null
    @JvmField val selectedItems = ArrayList<FileItem>()
    @JvmField val unselectedItems = ArrayList<FileItem>()
    @JvmField var cachedSelected = ArrayList<FileItem>()
    @JvmField var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}

/** IO step: flags every image of the date, and moves it between the selected and deselected lists. */
fun ImagesLoadTask.nestedSelectBackground() {
    // activity must be set before this runs, or the !! throws.
    val fragment = activity!!
    val group = allImageList[position].category
    var count = 0
    for (i in allImageList.indices) {
        val item = allImageList[i]
        // Skips header rows and rows of other dates, so count covers only the group's images.
        if (item.category != group || dateList[i].name.isNotEmpty()) continue
        count++
        item.selected = selectAll
        if (selectAll) {
            // The path check keeps duplicates out of selectedImages when some images were already
            // selected.
            if (fragment.selectedImages.none { it.path == item.path }) {
                fragment.selectedImages.add(item)
                selectedItems.add(item)
            }
            cachedSelected.removeAll { it.path == item.path }
        } else {
            fragment.selectedImages.removeAll { it.path == item.path }
            if (cachedSelected.none { it.path == item.path }) fragment.deselectedImages.add(item)
            unselectedItems.add(item)
        }
    }
    // For example, a date with three images gets 3 when selecting and 0 when clearing.
    dateList[group].index = if (selectAll) count else 0
    dateList[group].selected = selectAll
}

/** The launchable form of [nestedSelect] that ImagesFragment.onDateChecked hands to FileUtils.launch. */
class NestedSelectBlock(private val task: ImagesLoadTask, completion: Continuation<Unit>?) : SuspendBlock() {
    override suspend fun invokeSuspend() = task.nestedSelect()
}
