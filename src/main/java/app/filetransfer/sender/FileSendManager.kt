/*
 * Sends the selected files one after another to a peer address. startSending stores the address
 * and list and starts a SendTask. Each SendTask sends the file at currentIndex on the IO
 * dispatcher, then advances the index and either starts the next task or, after the last file,
 * sets allFilesDone and sends a local broadcast. The shared allFilesDone flag also works as the
 * stop signal. stopSending raises that flag, cancels the newest task's job and closes the socket.
 */
package app.filetransfer.sender

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.coroutines.util.FileUtils
import app.filelist.FileInfo
import app.filelist.model.FileItem
import app.viewmodel.sender.SenderRepository
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileSendManager {
    /**
     * Index into the selected list of the file being sent. Each finished send adds one, so after
     * the last of n files it equals n.
     */
    @JvmField var currentIndex = 0
    private lateinit var listGenSelectModel: ArrayList<FileInfo>
    internal lateinit var sendSocketConnection: SocketClient
    @JvmField var ipAddress: String = ""
    private var sendJob: Job? = null
    fun startSending(ipAddress: String,selectItems:ArrayList<FileInfo> , Activity: Activity) {
        try {
            this.ipAddress = ipAddress
            this.listGenSelectModel = selectItems
            // A cleared flag restarts from the first file. A set flag, left by a finished run or
            // by stopSending, is cleared and currentIndex is kept as stored; stopSending leaves it
            // at 0.
            if (!allFilesDone) {
                currentIndex = 0
            } else {
                allFilesDone = false
            }
            SendTask(Activity, this).start()
        } catch (e: Exception) {
            Log.e("checkHotSpot", "send_file: 1212 connectionData $e ")
        }
    }

    /**
     * The flag is set first so a task that finishes its file afterwards does not chain another.
     * clear() empties the same list object the caller passed to startSending, since only the
     * reference was stored. Any exception is swallowed.
     */
    fun stopSending() {
        try {
            allFilesDone = true
            currentIndex = 0
            if (::listGenSelectModel.isInitialized) {
                listGenSelectModel.clear()
            }
            if (::sendSocketConnection.isInitialized) {
                sendSocketConnection.closeSocket()
            }
            sendJob?.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false until sendSocketConnection has been assigned, and also while its socket is
     * null.
     */
    fun isConnected(): Boolean {
       return if (::sendSocketConnection.isInitialized) {
            sendSocketConnection.socket?.isConnected == true
        } else {
            false
        }
    }

    // Java names it FileSendManager.Companion.SendTask.
    companion object {
    /**
     * Sends one file per instance. coroutineContext joins Main with this task's own Job, so
     * start() runs its UI-side steps on the main thread while the send itself moves to IO.
     */
    class SendTask(context: Activity, contextData: FileSendManager) : CoroutineScope {
        @JvmField val context = context

        private val activityReference: WeakReference<Activity> = WeakReference<Activity>(context)
        @JvmField val activityReferenceData: WeakReference<FileSendManager> =
            WeakReference<FileSendManager>(contextData)
        /**
         * This Activity is the one handed to the next SendTask in the chain.
         */
        @JvmField val activity = activityReference.get()!!
        private var job: Job = Job()
        override val coroutineContext: CoroutineContext
            get() = Dispatchers.Main + job

        fun start() {
            job = launch {
                // The sent record is read back from the app's storage before a file joins it.
                SenderRepository(context.application)
                // A file that was not sent ends the run here, with no send-done broadcast.
                if (FileUtils.withContext(Dispatchers.IO, SendDataCoroutine(this@SendTask, null)) != "GotResult") return@launch

                try {
                    // With three files: after index 0 the index becomes 1, and since 1 < 3 the
                    // next task starts. After index 2 it becomes 3, 3 < 3 fails, and the else
                    // branch broadcasts with singleFileNumber 3. If the manager reference is gone,
                    // !! throws, the catch swallows it, and the run ends with no broadcast.
                    activityReferenceData.get()?.currentIndex =
                        activityReferenceData.get()!!.currentIndex + 1
                    if (activityReferenceData.get()!!.currentIndex < activityReferenceData.get()!!.listGenSelectModel.size) {
                        // Chaining is skipped when the flag was set in the meantime, for example
                        // by stopSending.
                        if (!allFilesDone) {
                            SendTask(activity, activityReferenceData.get()!!).start()
                        }
                    } else  {
                        allFilesDone = true
                        val intent = Intent("allFilesDone").apply { // Add extras
                            putExtra("singleFileNumber", activityReferenceData.get()!!.currentIndex)
                        }
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    }
                } catch (e: Exception) {
                }
            }
            // Dispatchers.Main dispatches the launched body later, so this runs first. Each
            // chained task overwrites sendJob, so stopSending cancels the newest one.
            activityReferenceData.get()?.sendJob = job
        }


    }

        /**
         * Lives in the companion, so one flag is shared by every FileSendManager and SendTask.
         * Java sees it as a static field.
         */
        @JvmField var allFilesDone =false

        /**
         * A file whose last byte was written joins the record of what this phone has sent (the
         * history's Sent tabs read it), with the size text that their rows show.
         */
        @JvmStatic
        fun addSent(activity: Activity, sent: FileInfo) = SenderRepository.addSent(FileItem().apply {
            name = sent.name
            path = sent.path
            size = sent.size
            mimeType = Formatter.formatShortFileSize(activity, sent.size)
            isDirectory = sent.isDirectory
        })
    }

    /**
     * Throws UninitializedPropertyAccessException if the connection has not been assigned yet.
     */
    fun getSendSocketConnection(): SocketClient {
        return sendSocketConnection
    }

    /**
     * Throws UninitializedPropertyAccessException before startSending has stored a list.
     */
    fun getListGenSelectModel(): ArrayList<FileInfo> {
        return listGenSelectModel
    }

}
