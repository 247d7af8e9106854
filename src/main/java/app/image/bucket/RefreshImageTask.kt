package app.image.bucket

import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** Makes the photos page's selection equal a list chosen elsewhere (the albums page). */
class RefreshImageTask(@JvmField val activity: ImagesFragment, @JvmField var imagesModel: ArrayList<FileItem>) : CoroutineScope {
    @JvmField var imagesCopy = ArrayList<FileItem>()
    @JvmField var savedImages = ArrayList<FileItem>()
    @JvmField var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    fun jobRefresh() {
        job = launch { refreshImageSelect() }
    }

    /** IO step: each image's flag and each date's count and flag follow the new selection. */
    fun refreshBackground() {
        val paths = imagesCopy.map { it.path }.toHashSet()
        val dates = activity.dateList
        for (date in dates) if (date.name.isNotEmpty()) date.index = 0
        for (i in activity.allImages.indices) {
            if (dates[i].name.isNotEmpty()) continue
            val item = activity.allImages[i]
            item.selected = item.path in paths
            if (item.selected) dates[item.category].index++
        }
        for (date in dates) if (date.name.isNotEmpty()) date.selected = date.index == date.count
        savedImages.removeAll { it.path in paths }
    }
}
