/*
 * Selects or unselects the bucket at state.position in imagesList. It resets that bucket's
 * selectedCount and shows the progress dialog, then runs BucketRepository.selectBuckets on IO.
 * Afterwards it refreshes the adapter and posts PostExecuteRunnable on threadHandler one second
 * later. As a SuspendBlock it can also be started through invokeSuspend, which only delegates to
 * execute.
 */
package app.image.bucket

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Selects or unselects all images of a single bucket while showing a progress dialog. */
class SelectSingleBucketCoroutine(private val state: ImageLoadTask) : app.coroutines.util.SuspendBlock() {
    /** The launchable form LocImageFragment.onBucketItemClicked hands to FileUtils.launch. */
    constructor(state: ImageLoadTask, completion: kotlin.coroutines.Continuation<Unit>?) : this(state)

    override suspend fun invokeSuspend() = execute()


    suspend fun execute() {
        try {
            state.activity.imagesList[state.position].selectedCount = 0
            val message = if (state.selectAll) {
                "Selecting files. Please wait..."
            } else {
                "Unselecting files. Please wait..."
            }
            state.activity.progressDialog.setMessage(message)
            state.activity.progressDialog.show()
        } catch (e: Exception) {
        }
        // An exception in the block above does not stop this IO pass; the dialog may simply not be
        // shown.
        withContext(Dispatchers.IO) { BucketRepository.selectBuckets(state) }
        try {
            Log.i("singleBucketSize", "doInBackground: adapter select == " + state.activity.selectedImages.size)
            state.activity.adapter?.notifyDataSetChanged()
            state.activity.threadHandler.postDelayed(PostExecuteRunnable(state), 1000L)
        } catch (e: Exception) {
        }
    }
}
