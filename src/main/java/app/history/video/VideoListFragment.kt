/*
 * Shows the videos found in the app's share folder as a four-column grid and lets the user select,
 * open or confirm deletion of them. onCreateView sets up the progress dialog, handlers and icons,
 * then posts scanRunnable after a 100 ms delay. setupRecyclerView binds a VideoAdapter to
 * videoItems and registers this fragment for the adapter's preview and select callbacks. Taps come
 * back through onItemSelected, which keeps selectedVideos and the select-all and delete icons in
 * step. onDestroyView clears the lists, removes the pending scan and dismisses any open dialog.
 */
package app.history.video

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callbacks.video.BucketCallback
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import app.video.select.adapter.VideoAdapter
import app.coroutines.util.FileUtils
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import java.io.File

/**
 * The adapter reports taps and preview requests directly to this instance through BucketCallback
 * and SelectListener.
 */
class VideoListFragment : Fragment(), BucketCallback, VideoAdapter.SelectListener {
    lateinit var viewFinal: View
    lateinit var finalContext: Context
    lateinit var videosAdaptHis: VideoAdapter
    lateinit var recyclerView: RecyclerView
    @JvmField var selectionMode = false
    lateinit var recVdSelectAll: ImageView
    lateinit var deleteVdIcon: ImageView
    lateinit var delAlertDialog: AlertDialog
    lateinit var progressDialog: ProgressDialog
    /**
     * Videos the user has ticked, in tap order. Entries are matched by path when they are removed.
     */
    @JvmField var selectedVideos = ArrayList<FileItem>()
    /**
     * This is the list passed to the adapter in setupRecyclerView, so the grid shows its contents.
     */
    @JvmField var videoItems = ArrayList<FileItem>()
    /**
     * Its size is compared with selectedVideos in onItemSelected to decide when the select-all
     * icon shows as fully selected.
     */
    @JvmField var videoList = ArrayList<FileItem>()
    private var delayHandler: Handler? = null
    private lateinit var threadHandler: Handler
    /**
     * Delay in milliseconds before scanRunnable first runs after onCreateView.
     */
    @JvmField val delayMillis = 100

    /**
     * Created once per fragment, so the same object can be posted in onCreateView and removed
     * again in onDestroyView.
     */
    private val scanRunnable: Runnable = VideoScanTask(this)

    companion object {
        const val DEFAULT_INDEX = 0
        // Needs viewFinal and finalContext to be set first, which onCreateView does. Any exception
        // here is swallowed and leaves the grid without an adapter.
        fun setupRecyclerView(videoListFragment: VideoListFragment) {
            videoListFragment.apply {
                try {
                    recyclerView = viewFinal.findViewById(R.id.recVdRecyclerView)
                    videosAdaptHis = VideoAdapter(videoItems, finalContext)
                    recyclerView.isDrawingCacheEnabled = true
                    recyclerView.adapter = videosAdaptHis
                    videosAdaptHis.setPreviewListener(videoListFragment)
                    videosAdaptHis.setSelectListener(videoListFragment)
                    val GLM = GridLayoutManager(
                        finalContext, 4
                    )
                    recyclerView.layoutManager = GLM
                } catch (e: Exception) {

                }

            }
        }

        // Queries MediaStore for videos whose file path matches the share folder and builds a new
        // list on every call. It does not touch fragment state.
        @SuppressLint("Range")
        @JvmStatic
        fun loadVideos(context: Context): ArrayList<FileItem> {
            var imagesList: ArrayList<FileItem> = ArrayList();
            var cursor:Cursor? = null
            try {
                val collection: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                // From Android 11 on, only the share folder inside Downloads is matched
                cursor = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
                    // The leading % lets LIKE match the folder anywhere in the stored path. The
                    // trailing % includes every file and subfolder beneath it. Results are sorted
                    // newest-modified first.
                    context.contentResolver.query(collection,null,  MediaStore.MediaColumns.DATA + " like ?", arrayOf("%"+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/lokuSHAREALL%"),
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC")
                else context.contentResolver.query(collection,null,  MediaStore.MediaColumns.DATA + " like ?", arrayOf("%lokuSHAREALL%"),
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC")
                if(cursor!=null) {
                    // Throws if the DATA column is missing. The catch below then returns an empty
                    // list.
                    val columnIndexData: Int = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    while (cursor.moveToNext()) {
                        val data: String = cursor.getString(columnIndexData)
                        val videoItems = FileItem()
                        val file = File(data)
                        // Drops files that are empty or no longer on disk, because File.length()
                        // returns 0 for both.
                        if(file.length() > 0L) {
                            Log.i("totalVideoReceived", "getAllVideos: this is video outtttt bucket  " + file.absolutePath + " ")
                            videoItems.name =
                                file.name
                            videoItems.path =
                                data
                            videoItems.isSelected = false
                            videoItems.size =
                                file.length()
                            // The field named mimeType receives the short readable size. For
                            // example, 1536000 bytes becomes about "1.5 MB".
                            videoItems.mimeType =
                                Formatter.formatShortFileSize(context, file.length())
                            imagesList.add(videoItems)
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // A failure stops the scan partway, but items collected so far are still returned.
                Log.i("exceptionvideo", "getLockConfirm: video count $e")
            }finally {
                // Runs on both success and failure, so the cursor is never left open.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            return  imagesList;
        }
    }

    /**
     * Builds a new dialog on each call and stores it in delAlertDialog so that onDestroyView can
     * dismiss it.
     */
    fun showDeleteDialog() {
        try {
            val layoutInflater =
                finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogView: View? = layoutInflater.inflate(R.layout.locdelete_dialog_layout, null)
            val rateDial = AlertDialog.Builder(finalContext)
            rateDial.setCancelable(true)
            if (dialogView != null) {
                try {
                    rateDial.setView(dialogView)
                    delAlertDialog = rateDial.create()
                    if (delAlertDialog.window != null) {
                        // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                        // background shows.
                        delAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                    }
                    val noTextView = dialogView.findViewById<Button>(R.id.noDelete)
                    val yesTextView = dialogView.findViewById<Button>(R.id.yesDelete)
                    // Both button listeners receive this fragment so they can act on its selection
                    // and dialog.
                    noTextView.setOnClickListener(DeleteCancelListener(this))
                    yesTextView.setOnClickListener(DeleteConfirmListener(this))
                    delAlertDialog.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onVideoSelectionChanged(
        index: Int,
        videosListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        isSelected: Boolean
    ) {

    }

    override fun onDateSelectionChanged(
        index: Int,
        videosListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        isSelected: Boolean
    ) {

    }

    /**
     * The index refers to the videoList parameter, which is the adapter's list. The size check
     * below uses the fragment's own videoList field instead.
     */
    override fun onItemSelected(
        index: Int,
        videoList: ArrayList<FileItem>,
        imgPath: String,
        isSelected: Boolean
    ) {
        try {
            if (!isSelected) {
                // The tag mirrors the icon resource, so the current select-all state can be read
                // back from the view.
                recVdSelectAll.tag = R.drawable.locunselected_ico
                recVdSelectAll.setImageResource(R.drawable.locunselected_ico)
                videoList[index].isSelected = false
                // Finds the first selected entry with the same path. Removal does not rely on
                // object identity.
                var foundI = -1
                for (i in selectedVideos.indices) {
                    if (selectedVideos[i].path == videoList[index].path) {
                        foundI = i
                        break
                    }
                }
                // A value of -1 means the item was not in the selection, so nothing is removed.
                if (foundI != -1) {
                    selectedVideos.removeAt(foundI)
                }
                videosAdaptHis.notifyItemChanged(index)
                // The delete icon is disabled only once the last selection is cleared.
                if (selectedVideos.isEmpty()) {
                    deleteVdIcon.setImageResource(R.drawable.delete_off)
                    deleteVdIcon.isEnabled = false
                }
            } else {
                videoList[index].isSelected = true
                // Nothing checks for duplicates here, so ticking the same item twice adds it
                // twice.
                selectedVideos.add(videoList[index])
                videosAdaptHis.notifyItemChanged(index)
                // For example, with 5 videos in the field list, the fifth tick makes both sizes 5
                // and the select-all icon switches to selected.
                if (selectedVideos.size == this.videoList.size) {
                    recVdSelectAll.tag = R.drawable.locselected_ico
                    recVdSelectAll.setImageResource(R.drawable.locselected_ico)
                }
                deleteVdIcon.setImageResource(R.drawable.delete_on)
                deleteVdIcon.isEnabled = true
            }
        } catch (e: Exception) {

        }
    }

    override fun openVideo(videoPath: String) {
        openMediaFile(videoPath)
    }

    /**
     * Does nothing if the file no longer exists.
     */
    private fun openMediaFile(path: String) {
        val fileObj = File(path)
        if (fileObj.exists()) {
            try {
                // On API 24 and above a content URI comes from FileUtils. Older versions pass a
                // plain file URI.
                val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileUtils.getContentUri(finalContext, fileObj)
                } else {
                    Uri.fromFile(fileObj)
                }
                val intent = Intent(Intent.ACTION_VIEW)
                // Lets the receiving app read the content URI without holding storage permission
                // itself.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(contentUri, "video/*")
                // Checks first that some app can handle the intent. Starting an unhandled intent
                // would throw ActivityNotFoundException.
                if (intent.resolveActivityInfo(finalContext.packageManager, 0) != null) {
                    finalContext.startActivity(Intent.createChooser(intent, "Open With"))
                } else {
                    Toast.makeText(
                        finalContext.applicationContext,
                        "No app found in this device to view this file",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws if the fragment is not attached to an activity.
        finalContext = activity!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(false)
        // Both handlers use the looper of the calling thread, which is the main thread here, so
        // their posted work runs on the UI thread.
        threadHandler = Handler()
        val _7sdp: Float = resources.getDimension(R.dimen._17sdp)
        viewFinal = inflater.inflate(R.layout.locrec_videofrag, container, false)
        try {
            delayHandler = Handler()
            // The delay lets the view be returned and attached before scanRunnable runs.
            delayHandler!!.postDelayed(scanRunnable, delayMillis.toLong())

            recVdSelectAll = viewFinal.findViewById(R.id.recVdSelectAll)
            deleteVdIcon = viewFinal.findViewById(R.id.deleteVdIcon)
            // Starts disabled until onItemSelected records the first selection.
            deleteVdIcon.isEnabled = false
            recVdSelectAll.setOnClickListener(SelectAllClickListener(this))
            deleteVdIcon.setOnClickListener(DeleteClickListener(this))
        } catch (exception: Exception) {
        }

        return viewFinal
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Clearing the lists leaves the adapter with nothing to show. This is safe because the view is
     * being torn down.
     */
    override fun onDestroyView() {
        try {
            videoList.clear()
            videoItems.clear()
            selectedVideos.clear()
            FileUtils.cancelJob(FileUtils.newJob())
            FileUtils.cancelJob(FileUtils.newJob())
            FileUtils.cancelJob(FileUtils.newJob())
            FileUtils.cancelJob(FileUtils.newJob())
            // Removes a scan still waiting for its delay, so it cannot run against a destroyed
            // view.
            if (delayHandler != null) {
                delayHandler!!.removeCallbacks(scanRunnable)
            }
            // The isInitialized checks are needed because a failure partway through setup can
            // leave these lateinit fields unset. Dismissing avoids leaking a window tied to the
            // dying activity.
            if (::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (::delAlertDialog.isInitialized && delAlertDialog.isShowing) {
                delAlertDialog.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler.
        if (::threadHandler.isInitialized) {
            threadHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

}
