/*
 * Marks every image in a bucket as selected or unselected, and updates date headers to match. The
 * secondary constructor sets up the lists and shows the fragment's progress dialog. selectAll then
 * runs on the main thread: it sets the fragment's deselected images aside, flags the images on an
 * IO thread in selectAllBackground, puts the set-aside images back and refreshes the adapter. One
 * second later SelectAllRunnable passes the result to the view model and dismisses the dialog.
 */
package app.image.bucket

import android.util.Log
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

internal class ImageSelectController() : CoroutineScope {
    var previousSelected = ArrayList<FileItem>()
    private val cachedSelected = ArrayList<FileItem>()
    /**
     * selectAll overwrites this with the Job returned by its launch. coroutineContext reads this
     * field on each access, so any later launch is parented to that job.
     */
    private var job: Job = SupervisorJob()
    /**
     * Indexed in step with allImageList: an entry with a non-empty name marks a date header at
     * that position. It must therefore be at least as long as allImageList.
     */
    lateinit var dateList: ArrayList<TransferInfo>
    lateinit var newImagesList: ArrayList<FileItem>
    lateinit var allImageList: ArrayList<FileItem>
    lateinit var selectedImagesList: ArrayList<FileItem>
    var isSelecting: Boolean = false
    private lateinit var activityReference: WeakReference<ImagesFragment>
    lateinit var activity: ImagesFragment
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * All lateinit fields are set only here, so this constructor must run before selectAll.
     */
    constructor(
        context: ImagesFragment,
        allImageList: ArrayList<FileItem>,
        imagesListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        selectedImagesList: ArrayList<FileItem>,
        isSelecting: Boolean
    ) : this() {
        dateList = dateListAdapter
        newImagesList = imagesListAdapter
        this.allImageList = allImageList
        this.selectedImagesList = selectedImagesList
        this.isSelecting = isSelecting
        previousSelected.clear()
        cachedSelected.clear()
        activityReference = WeakReference(context)
        activity = activityReference.get()!!
        with(activity) {
            progressDialog.setMessage(if (isSelecting) "Selecting files. Please wait..." else "Unselecting files. Please wait...")
            progressDialog.show()
        }
    }

    fun selectAll() {

        job = launch {
            try {
                selectedImagesList.clear()
                // Snapshot taken before the clear below; it is put back after the IO pass.
                previousSelected = ArrayList(activity.deselectedImages)



                activity.deselectedImages.clear()

                Log.i("inDash", "doInBackground:  onPreee   ")
            } catch (e: Exception) {

            }

            withContext(Dispatchers.IO) {
                selectAllBackground()
            }
            try {

                // Put back the deselected images set aside before the background pass
                activity.deselectedImages.addAll(previousSelected)
                activity.imagesAdapter.notifyDataSetChanged()
                activity.threadHandler.postDelayed(SelectAllRunnable(this@ImageSelectController), 1000)

            } catch (e: Exception) {
                Log.i("exceptionImageAdapter", "onPostExecute: selectAll Exception   $e")

            }
        }
    }

    /** IO step: every image is flagged, and each date's count and flag set, for the new state. */
    fun selectAllBackground() {
        // Example: with a header at 0 of count 3 and images at 1 to 3, selecting sets the header's
        // index to 3 and adds all three images to selectedImagesList. Unselecting sets the index
        // to 0 and adds the images to deselectedImages.
        for (i in allImageList.indices) {
            if (dateList[i].name.isNotEmpty()) {
                dateList[i].index = if (isSelecting) dateList[i].count else 0
                dateList[i].selected = isSelecting
                continue
            }
            val item = allImageList[i]
            item.selected = isSelecting
            if (isSelecting) selectedImagesList.add(item)
            else if (previousSelected.none { it.path == item.path }) activity.deselectedImages.add(item)
        }
        // Emptying it in select mode means the restore in selectAll adds nothing, so
        // deselectedImages ends up empty.
        if (isSelecting) previousSelected.clear()
    }
}

/** Pushes the select-all result to the view model and closes the dialog, 1 s after the pass. */
internal class SelectAllRunnable(private val controller: ImageSelectController) : Runnable {
    override fun run() {
        val fragment = controller.activity
        val host = fragment.activity
        // Without a live, non-finishing host nothing is pushed to the view model and the dialog is
        // left as it is.
        if (host == null || host.isFinishing) return
        fragment.viewModel.setAllImages(fragment.selectedImages)
        if (controller.isSelecting) fragment.viewModel.setRecentImages(controller.selectedImagesList)
        else fragment.viewModel.setFavoriteImages(fragment.deselectedImages)
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }
}
