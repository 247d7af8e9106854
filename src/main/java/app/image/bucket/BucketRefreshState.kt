package app.image.bucket

import app.coroutines.util.SuspendBlock
import app.filelist.model.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** The scope of re-marking the albums after the photos page's selection changed (BucketObserver). */
class BucketRefreshState : CoroutineScope {
    var imagesModel = ArrayList<FileItem>()
    var imagesCopy = ArrayList<FileItem>()
    var savedSelection = ArrayList<FileItem>()
    lateinit var activityReference: WeakReference<LocImageFragment>
    lateinit var activity: LocImageFragment
    var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}

/** The launchable form of the albums page's first load that ListLoadRunnable hands to FileUtils.launch. */
class ListLoadStartCoroutine(private val scope: ListLoadScope, completion: Continuation<Unit>?) : SuspendBlock() {
    override suspend fun invokeSuspend() = SetListAtStartCoroutine(scope).execute()
}

/** Pushes the albums page's selection and the images taken out of it to the view model. */
class ImageListStartAction(private val owner: LocImageFragment) {
    fun run() {
        owner.viewModel.setImportedImages(owner.selectedImages)
        owner.viewModel.setFavoriteImages(owner.unselectedImages)
    }
}
