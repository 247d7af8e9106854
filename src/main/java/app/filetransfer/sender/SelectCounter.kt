/*
 * Applies a bulk select or unselect to a LocSendActivity's file list and refreshes its send
 * footer. updateSelection runs on the main thread. It shows a progress dialog for lists over 100
 * items and copies the list into selectedImages. It then runs SelectCounterWorker on the IO
 * dispatcher under a lock shared by all instances. Finally it sets the "Send (n)" label and footer
 * from activity.selectedItems and dismisses the dialog.
 */
package app.filetransfer.sender

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.filelist.FileInfo
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.coroutines.util.FileUtils

class SelectCounter : CoroutineScope {
    lateinit  var activity: LocSendActivity
    lateinit  var imagesModel: ArrayList<FileItem>
    lateinit  var activityReference: WeakReference<LocSendActivity>
    @JvmField var selectedImages = ArrayList<FileItem>()
    @JvmField val selectedSet = HashSet<FileInfo>()
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    /**
     * True picks the selecting message and false the unselecting one.
     */
    @JvmField var selecting = false

    companion object {
        /**
         * One lock for the whole class, so workers from separate instances run one at a time; a
         * later updateSelection suspends until the earlier worker ends.
         */
        private val workerLock = Mutex()
    }

    /**
     * Leaves activity, imagesModel and activityReference unassigned. Reading any of them first
     * throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(context: LocSendActivity, imagesModel: ArrayList<FileItem>, selecting: Boolean) {
        this.imagesModel = imagesModel
        this.selecting = selecting
        activityReference = WeakReference(context)
        activity = activityReference.get()!!
        selectedImages.clear()
    }

    fun updateSelection() {
        job = launch {
            try {
                Log.i("selectTime", "doInBackground: done Select Data Pre ")
                // 150 items shows the dialog; 100 or fewer run without it.
                if (imagesModel.size > 100) {
                    if (selecting) {
                        activity.progressDialog.setMessage("Selecting files. Please wait...")
                    } else {
                        activity.progressDialog.setMessage("Unselecting files. Please wait...")

                    }

                    if (!activity.progressDialog.isShowing) {
                        activity.progressDialog.show()
                    }
                }
                selectedSet.clear()
                // clone() makes a shallow copy: a new list holding the same FileItem objects.
                // Exceptions in this block are swallowed and the worker still runs.
                selectedImages = imagesModel.clone() as ArrayList<FileItem>
                activity.findViewById<LinearLayout>(R.id.senderFooter).visibility = View.VISIBLE
            } catch (e: Exception) {
            }
            // The worker runs on the IO dispatcher. Code after it resumes on Main.
            workerLock.withLock {
                FileUtils.withContext(Dispatchers.IO, SelectCounterWorker(this@SelectCounter, null))
            }
            try {
                Log.i("serviceUsSlow", "doInBackground: doneee Done Service }")
                // Once the activity is finishing, every UI step is skipped, including the dialog
                // dismissal.
                if (!activity.isFinishing) {
                    selectedSet.clear()
                    // Five selected items set the label to "Send (5)", while zero hides the
                    // footer. The dialog is dismissed in both branches.
                    if (activity.selectedItems.size > 0) {
                        activity.findViewById<TextView>(R.id.selectedSend)
                            .text = "Send (" + activity.selectedItems.size + ")"
                        activity.findViewById<LinearLayout>(R.id.senderFooter).visibility = View.VISIBLE
                        if (activity.progressDialog.isShowing) { //Canceled Progress Dailog if show in BackGroundTask
                            activity.progressDialog.dismiss()
                        }
                    } else {
                        activity.findViewById<LinearLayout>(R.id.senderFooter).visibility = View.GONE
                        if (activity.progressDialog.isShowing) { //Canceled Progress Dailog if show in BackGroundTask
                            activity.progressDialog.dismiss()
                        }
                    }
                }
                Log.i("selectTime", "doInBackground: done Select Data ")

            } catch (e: Exception) {
            }
        }

    }
}
