/*
 * Selects or unselects a whole bucket behind a progress dialog. It saves checkedAudios into
 * pendingList, resets the bucket's selectedCount, and picks the dialog text from singleMode.
 * SelectSingleBucketCoroutine then does the work on the IO dispatcher. Finally the adapter is
 * refreshed and PostExecuteRunnable is posted after 1000 ms.
 */
package app.audio.fragment

import app.coroutines.util.SuspendBlock
import kotlin.coroutines.Continuation
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectBucketCoroutine(private val mainViewModel: BucketSelectionScope) : SuspendBlock() {
    /**
     * The completion argument is ignored.
     */
    constructor(mainViewModel: BucketSelectionScope, completion: Continuation<Unit>?) : this(mainViewModel)

    override suspend fun invokeSuspend() {
        try {
            mainViewModel.pendingList = ArrayList(mainViewModel.activity.checkedAudios)
            // bucketIndex must be a valid index into audios; otherwise this throws, the catch
            // swallows it, and the dialog is never shown.
            mainViewModel.activity.audios[mainViewModel.bucketIndex].selectedCount = 0
            // A true singleMode shows the selecting message, and a false one shows the unselecting
            // message.
            if (mainViewModel.singleMode) {
                mainViewModel.activity.progressDialog.setMessage("Selecting files. Please wait...")
            } else {
                mainViewModel.activity.progressDialog.setMessage("Unselecting files. Please wait...")
            }
            mainViewModel.activity.checkedAudios.clear()
            mainViewModel.activity.progressDialog.show()
        } catch (e: Exception) {
        }

        val out = withContext(Dispatchers.IO) {
            SelectSingleBucketCoroutine(mainViewModel, null).invokeSuspend(Unit)
        }

        try {
            Log.i(
                "totalYoDoneSize",
                "bucketItemClicked: position DoINNNN  " + mainViewModel.pendingList.size + " "
            )
            Log.i(
                "singleBucketSize",
                "doInBackground: adapter select == " + mainViewModel.activity.selectedAudios.size
            )
            if (mainViewModel.activity.adapter != null) {
                mainViewModel.activity.adapter!!.notifyDataSetChanged()
            }
            // This is posted only if nothing earlier in this try block threw.
            mainViewModel.activity.threadHandler.postDelayed(PostExecuteRunnable(mainViewModel), 1000)
        } catch (e: Exception) {
        }
    }
}
