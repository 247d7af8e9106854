/*
 * Lists images that MediaStore finds under the lokuSHAREALL path in a four-column RecyclerView
 * grid, lets the user tick them and opens one in another app on tap. onCreateView builds the view
 * and posts updateRunnable after delayMillis. The companion's setupRecyclerView attaches the
 * adapter and needs viewFinal, imageList and finalContext to be set first, so it can only run
 * after onCreateView. queryRecentImages supplies the FileItem rows. The adapter calls back into
 * onSelectionChanged and onImageClick, which keep selectedImages in step with each item's selected
 * flag and switch the select-all and delete icons. onDestroyView and onDestroy clear the lists,
 * drop the pending runnable and dismiss open dialogs.
 */
package app.history.image

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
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
import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import app.ui.image.ImageListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.listeners.image.ImageSelectListener
import java.io.File

/**
 * Shows a four-column grid of images from MediaStore whose path contains lokuSHAREALL (the receive folder), with
 * multi-select and delete.
 */
class RecentImagesFragment : Fragment(), ImageSelectListener, ImageListAdapter.DeleteInterface {
    /**
     * Delay in milliseconds before updateRunnable first runs, so that the view is returned and
     * attached before that work starts.
     */
    @JvmField val delayMillis = 100
    lateinit var viewFinal: View
    lateinit var imagesAdapter: ImageListAdapter
    private var mainHandler: Handler? = null
    lateinit var finalContext: Context
    private val updateRunnable = StartLoadRunnable(this)
    lateinit var progressDialog: ProgressDialog
    lateinit var recImgSelectAll: ImageView
    lateinit var deleteIcon: ImageView
    /**
     * The same list instance is handed to ImageListAdapter in setupRecyclerView, so changes made
     * here show in the grid once the adapter is notified.
     */
    @JvmField var imageList = ArrayList<FileItem>()
    lateinit var recyclerView: RecyclerView
    /**
     * Ticked items in the order they were ticked; onSelectionChanged adds to it and removes from
     * it by path.
     */
    @JvmField var selectedImages = ArrayList<FileItem>()
    /**
     * Its size is the target that onSelectionChanged compares selectedImages against to decide
     * whether every image is ticked.
     */
    @JvmField var allImages = ArrayList<FileItem>()
    @JvmField var selectionActive = false
    lateinit var threadHandler: Handler

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is not attached, and the later lateinit fields all
        // depend on this context.
        finalContext = activity!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(false)
        // Handler() binds to the looper of the calling thread, which is the main thread during
        // onCreateView.
        threadHandler = Handler()
        var cornerNormal = resources.getDimension(R.dimen._17sdp)
        viewFinal = inflater.inflate(R.layout.locrec_imagefrag, container, false)
        try {
            mainHandler = Handler()
            // Posting with a delay, rather than running now, keeps the work out of view creation;
            // onDestroy removes this same runnable if it is still pending.
            mainHandler!!.postDelayed(updateRunnable, delayMillis.toLong())
            recImgSelectAll = viewFinal.findViewById(R.id.recImgSelectAll)
            deleteIcon = viewFinal.findViewById(R.id.deleteIcon)
            // The delete icon stays disabled until onSelectionChanged records a first ticked
            // image.
            deleteIcon.isEnabled = false
            recImgSelectAll.setOnClickListener(ToggleSelectClickListener(this))
            // Both click listeners receive the fragment itself and act through its fields and
            // methods.
            deleteIcon.setOnClickListener(ContextClickListener(this as RecentImagesFragment))
        } catch (e: Exception) {

        }
        return viewFinal
    }

    override fun onDestroyView() {
        threadHandler.removeCallbacksAndMessages(this)
        imageList.clear()
        // The new view shows nothing ticked, so nothing stays ticked for the delete either.
        selectedImages.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            allImages.clear()
            imageList.clear()
            selectedImages.clear()
            // Each call builds a fresh job with FileUtils.createJob and cancels it straight away.
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())
            if (mainHandler != null) {
                // Removing the runnable stops a delayed first load from firing after the fragment
                // is gone.
                mainHandler!!.removeCallbacks(updateRunnable)
            }
            // The isInitialized checks are needed because lateinit dialogs may never have been
            // created; delAlertDialog exists only after showDeleteDialog has run.
            if (this::progressDialog.isInitialized) {
                if (progressDialog.isShowing) {
                    // A dialog left showing when its host is destroyed leaks its window, so any
                    // open one is dismissed here.
                    progressDialog.dismiss()
                }
            }
            if (this::delAlertDialog.isInitialized) {
                if (delAlertDialog.isShowing) {
                    delAlertDialog.dismiss()
                }
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    /**
     * The imageList parameter is the adapter's list and shadows the field of the same name.
     */
    override fun onSelectionChanged(
        adapterPosition: Int,
        imageList: ArrayList<FileItem>,
        imgPath: String,
        checked: Boolean
    ) {
        try {
            if (!checked) {
                // The tag mirrors the drawable id, because an ImageView cannot report which
                // resource it shows. Any untick clears the select-all state.
                recImgSelectAll.tag = R.drawable.locunselected_ico
                recImgSelectAll.setImageResource(R.drawable.locunselected_ico)
                imageList[adapterPosition].selected = false
                var index = -1
                // Search for the element to be deleted and get its index
                for (i in selectedImages.indices) {
                    // Matching is by path, not by object identity, and only the first match is
                    // removed. If no entry matches, selectedImages is left unchanged.
                    if (selectedImages[i].path == imageList[adapterPosition].path) {
                        index = i
                        break
                    }
                }
                // If the element is found, remove it
                if (index != -1) {
                    selectedImages.removeAt(index)
                }
                // A range of one redraws only the toggled cell.
                imagesAdapter.notifyItemRangeChanged(adapterPosition, 1)
                if (selectedImages.isEmpty()) {
                    deleteIcon.setImageResource(R.drawable.delete_off)
                    deleteIcon.isEnabled = false
                }
            } else {
                imageList[adapterPosition].selected = true
                selectedImages.add(imageList[adapterPosition])
                imagesAdapter.notifyItemRangeChanged(adapterPosition, 1)
                // For example, ticking the 12th of 12 images makes the sizes equal and switches
                // select-all to its selected icon.
                if (selectedImages.size == allImages.size) {
                    recImgSelectAll.tag = R.drawable.locselected_ico
                    recImgSelectAll.setImageResource(R.drawable.locselected_ico)
                }
                deleteIcon.setImageResource(R.drawable.delete_on)
                deleteIcon.isEnabled = true
            }
        } catch (e: java.lang.Exception) {
        }

    }

    override fun onDateChecked(
        position: Int,
        imagesListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        checked: Boolean
    ) {

    }

    override fun onItemChecked(
        position: Int,
        imagesListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        checked: Boolean
    ) {

    }

    override fun onImageClick(imagePath: String) {
        try {
            val file = File(imagePath)
            // A path whose file no longer exists is ignored without any message.
            if (file.exists()) {
                openFile(file, finalContext)
            }
        } catch (e: Exception) {
        }
    }

    lateinit var delAlertDialog: AlertDialog

    fun showDeleteDialog() {
        try {
            val layoutInflater =
                finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating with a null root means the layout's own root parameters are not applied.
            // The dialog's view supplies the layout instead.
            val deleteDialogView = layoutInflater.inflate(R.layout.locdelete_dialog_layout, null)
            val builder = AlertDialog.Builder(finalContext)
            builder.setCancelable(true)
            if (deleteDialogView != null) {
                try {
                    builder.setView(deleteDialogView)
                    // Each call builds a new dialog and replaces the reference that onDestroy
                    // checks.
                    delAlertDialog = builder.create()
                    // A transparent window background lets the inflated layout's own background
                    // shape show instead of the default dialog frame.
                    delAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val noDelete = deleteDialogView.findViewById<Button>(R.id.noDelete)
                    val yesDelete = deleteDialogView.findViewById<Button>(R.id.yesDelete)
                    noDelete.setOnClickListener(DismissClickListener(this as RecentImagesFragment))
                    yesDelete.setOnClickListener(ClearHistoryClickListener(this as RecentImagesFragment))
                    delAlertDialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    fun openFile(file: File, context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // This grants the app that handles the intent read access to the URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            var uri: Uri? = null
            uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) FileUtils.getUriForFile(
                context,
                file
            ) else Uri.fromFile(file)
            intent.setDataAndType(uri, "image/*")
            // The check runs on the bare intent. When no viewer exists, a toast is shown instead
            // of risking ActivityNotFoundException from startActivity.
            if (intent.resolveActivityInfo(
                    context.packageManager,
                    0
                ) != null
            ) {
                context.startActivity(Intent.createChooser(intent, "Open With"))
            } else {
                Toast.makeText(
                    context.applicationContext,
                    "No app found in this device to view this file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * This requires viewFinal, imageList and finalContext to be set, so it must run after
         * onCreateView. The fragment is registered as both the selection listener and the delete
         * listener.
         */
        fun setupRecyclerView(recentImagesFragment: RecentImagesFragment) {
            try {
                recentImagesFragment.recyclerView =
                    recentImagesFragment.viewFinal.findViewById(R.id.recImgRecyclerView)
                recentImagesFragment.imagesAdapter = ImageListAdapter(
                    recentImagesFragment.imageList,
                    recentImagesFragment.finalContext
                )
                recentImagesFragment.recyclerView.setDrawingCacheEnabled(true)
                recentImagesFragment.recyclerView.adapter = recentImagesFragment.imagesAdapter
                recentImagesFragment.imagesAdapter.setImageSelectListener(recentImagesFragment)
                recentImagesFragment.imagesAdapter.setDeleteListener(recentImagesFragment)
                val layoutManager = GridLayoutManager(recentImagesFragment.finalContext, 4)
                recentImagesFragment.recyclerView.layoutManager = layoutManager
            } catch (e: java.lang.Exception) {
            }
        }

        @JvmStatic
        fun queryRecentImages(finalContext: Context): ArrayList<FileItem> {

            var cursor: Cursor? = null
            val arrayList = ArrayList<FileItem>()
            try {
                val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                // Rows are ordered with the most recently modified first.
                val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                // From Android R the match is limited to lokuSHAREALL under the public
                // Downloads folder; before that, any path containing lokuSHAREALL matches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    cursor = finalContext.contentResolver.query(
                        uri,
                        null,
                        "${MediaStore.Images.Media.DATA} like ?",
                        arrayOf("%${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/lokuSHAREALL%"),
                        sortOrder
                    )
                } else {
                    cursor = finalContext.contentResolver.query(
                        uri,
                        null,
                        "${MediaStore.Images.Media.DATA} like ?",
                        arrayOf("%lokuSHAREALL%"),
                        sortOrder
                    )
                }
                if (cursor != null) {
                    // This throws if the DATA column is missing. The catch below then returns an
                    // empty list.
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    while (cursor.moveToNext()) {
                        // DATA holds the absolute file path, which is used both for the File and
                        // as the item's identity in selection matching.
                        val filePath = cursor.getString(columnIndex)
                        val fileItem = FileItem()
                        val imageObj = File(filePath)
                        // Skips zero-length files. File.length() also returns 0
                        // for a missing file, so stale MediaStore rows are dropped too.
                        if (imageObj.length() > 0L) {
                            Log.i("checkRecImages", "getAllImages:  File Name = " + imageObj.name + " ")
                            fileItem.name = imageObj.name
                            fileItem.path = filePath
                            fileItem.selected = false
                            // length() is read a second time, so the stored size can differ from
                            // the value checked above if the file changes in between.
                            val size = imageObj.length()
                            fileItem.mimeType =
                                Formatter.formatShortFileSize(finalContext, size)
                            fileItem.size = size
                            arrayList.add(fileItem)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception part-way through the rows still returns the items collected before
                // it.
                Log.i("exceptionImage", "getLockConfirm: image count " + e)
            } finally {
                // The cursor is closed on every path, including a failed query.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            // This returns an empty list when the cursor is null, no rows match or the query
            // fails.
            return arrayList
        }
    }
}
