package app.image.bucket

import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import app.media.fetch.MediaCache
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/** The scope of the photos page's first load (LocImageSetListCoroutine). */
class SetListAtStartState(@JvmField val activity: ImagesFragment) : CoroutineScope {
    @JvmField var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}

/**
 * IO step of the first load: allImages becomes a copy of the event's images and dateList a copy of
 * the scan's date rows (MediaCache.imageGroups, one row per image, a named row heading each date).
 */
fun LoadSetList(state: SetListAtStartState) {
    val gson = Gson()
    val images = state.activity.imagesModel?.images ?: return
    state.activity.allImages = gson.fromJson(gson.toJson(images), object : TypeToken<ArrayList<FileItem>>() {}.type)
    state.activity.dateList = gson.fromJson(gson.toJson(MediaCache.imageGroups), object : TypeToken<ArrayList<TransferInfo>>() {}.type)
}

/** Posted 100 ms after each ImageListEvent: reloads the photos grid from the event. */
class RefreshRunnable(private val fragment: ImagesFragment) : Runnable {
    override fun run() {
        fragment.displayedImages.clear()
        LocImageSetListCoroutine(SetListAtStartState(fragment))
    }
}
