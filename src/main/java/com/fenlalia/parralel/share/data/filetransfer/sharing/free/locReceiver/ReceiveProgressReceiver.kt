/*
 * Keeps the size and file count from each recFileStarted broadcast in fields, so the progress and
 * end broadcasts that follow for that file can work out a percentage and tell whether it was the
 * last file. register has to run before the sender's broadcasts arrive and unregister when the
 * screen goes; LocReceiverScan pairs them in onCreate and onDestroy.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

/**
 * Shows FileReceiveHandler's local broadcasts on a receive screen: the first file swaps the top
 * panel for the list panel, each file's name and progress go into receivingFileText,
 * recProgressBar and recFileSize, and the end of the last file calls onAllDone.
 */
class ReceiveProgressReceiver(private val activity: Activity, private val onAllDone: () -> Unit) : BroadcastReceiver() {
    /**
     * Both fields are 0 until the first recFileStarted arrives.
     */
    private var fileSize = 0L
    private var totalNumberFiles = 0

    fun register() {
        val filter = IntentFilter()
        // recFileDone and recAlreadyFile are both handled by the final branch of onReceive.
        for (action in arrayOf("recFileStarted", "recFileProgress", "recFileDone", "recAlreadyFile")) filter.addAction(action)
        LocalBroadcastManager.getInstance(activity).registerReceiver(this, filter)
    }

    fun unregister() = LocalBroadcastManager.getInstance(activity).unregisterReceiver(this)

    override fun onReceive(context: Context, intent: Intent) {
        val bar = activity.findViewById<ProgressBar>(R.id.recProgressBar)
        // A missing extra counts as file 0.
        val number = intent.getIntExtra("singleFileNumber", 0)
        when (intent.action) {
            "recFileStarted" -> {
                activity.findViewById<View>(R.id.receiverTopRel).visibility = View.GONE
                activity.findViewById<View>(R.id.receiverListShow).visibility = View.VISIBLE
                fileSize = intent.getLongExtra("fileSize", 0)
                totalNumberFiles = intent.getIntExtra("totalNumberFiles", 0)
                activity.findViewById<TextView>(R.id.receivingFileText).text =
                    activity.getString(R.string.rec_receiving, intent.getStringExtra("imageName"), number + 1, totalNumberFiles)
                bar.progress = 0
            }
            "recFileProgress" -> {
                val done = intent.getLongExtra("singleFileProgress", 0)
                // For example, 512000 done of 1024000 gives 51200000 / 1024000 = 50. A size of 0
                // shows 100 rather than dividing by zero.
                bar.progress = if (fileSize > 0) (done * 100 / fileSize).toInt() else 100
                activity.findViewById<TextView>(R.id.recFileSize).text =
                    activity.getString(R.string.rec_progress, done / 1024, fileSize / 1024)
            }
            else -> {
                // A skipped file (recAlreadyFile) also fills the bar. With totalNumberFiles 3,
                // number 2 gives 3 >= 3 and calls onAllDone, while number 1 does not. If no start
                // broadcast has been seen, the total is 0 and any end calls onAllDone.
                bar.progress = 100
                // fileNumber counts from 0 (the sender's list index).
                if (number + 1 >= totalNumberFiles) onAllDone()
            }
        }
    }
}
