package app.dorratro.fragment

import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** State of a refresh of the album tab from the list tab's selection. */
class DorraTroAlbumState : CoroutineScope {
    @JvmField var job: Job = Job()
    @JvmField var imagesModel = ArrayList<FileItem>()
    lateinit var activityReference: WeakReference<VideoBucketFragment>
    @JvmField var activity: VideoBucketFragment? = null
    @JvmField var allCopy = ArrayList<FileItem>()
    @JvmField var selectedCopy = ArrayList<FileItem>()
    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job
}

/** IO step of that refresh: every bucket item takes the list tab's state, and the bucket counts follow. */
fun LoadAlbumBuckets(k: DorraTroAlbumState) {
    val fragment = k.activity!!
    val paths = k.selectedCopy.map { it.path }.toHashSet()
    k.allCopy.clear()
    for (bucket in fragment.buckets) {
        var count = 0
        for (item in bucket.files) {
            item.selected = item.path in paths
            if (item.selected) count++ else k.allCopy.add(item)
        }
        bucket.selectedCount = count
        bucket.selected = bucket.files.isNotEmpty() && count == bucket.files.size
    }
}

/** Runs the Java IO body that reads the buckets out of the loader's event. */
suspend fun setListAtStartCoroutine(loader: DefListLoader): Any? =
    FileUtils.withContext(Dispatchers.IO, asBody(SetListAtStartCoroutine(loader, null)))

/** Runs the Java IO body of a bucket select. */
suspend fun SelectSingleBucket(k: SingleBucketSelector): Any? =
    FileUtils.withContext(Dispatchers.IO, asBody(SelectSingleBucketCoroutine(k, null)))

@Suppress("UNCHECKED_CAST")
private fun asBody(body: Function2<Any?, Any?, Any?>) = body as Function2<CoroutineScope, Continuation<Any?>, Any?>

/** The launchable block that StartLoadRunnable hands to FileUtils.launch. */
class SetListAtStartCoroutine2(private val loader: DefListLoader, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        suspend { setListAtStartCoroutine2(loader) }.startCoroutineUninterceptedOrReturn(completion)
}

/** The launchable block of a bucket select: SingleBucketSelectorCoroutine launches in the selector's scope. */
class DorraTroSelectBucketCoroutine(private val k: SingleBucketSelector, completion: Continuation<Unit>?) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        SingleBucketSelectorCoroutine(k)
        return Unit
    }
}

/** Publishes one video picked in the album tab: the tab's selection, and the one added item. */
class SelectionUpdater(private val fragment: VideoBucketFragment, private val list: ArrayList<FileItem>) : Runnable {
    override fun run() {
        fragment.viewModel.setFavoriteVideos(fragment.selectedVideos)
        fragment.viewModel.setRecentImages(list)
    }
}
