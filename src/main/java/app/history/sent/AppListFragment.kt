/*
 * Shows APK files received into the lokuSHAREALL folder, keeps the user's check marks for
 * deletion, and either launches an installer or shows a hint when an entry is tapped. onCreateView
 * builds the progress dialog and header icons and schedules refreshRunnable after delayMillis. The
 * companion's setupRecyclerView binds an AppListAdapter to downloadedApps and registers the
 * fragment as both adapter callbacks. Two companion scanners build FileItem lists of non-empty
 * .apk files, one by listing the folder directly and one through MediaStore, and each decodes an
 * icon per file via loadAppIcon. Check state is kept twice, in each FileItem's selected flag and
 * in selectedApps, and selectedApps drives the select-all and delete icons.
 */
package app.history.sent

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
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
import org.greenrobot.eventbus.EventBus
import app.filelist.model.FileItem
import app.ui.pager.adapter.AppListAdapter

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

import java.io.File

/**
 * Lists the APK files in the lokuSHAREALL download folder as a four-column grid, tracks which ones
 * are checked for deletion and opens or points to an installer when one is tapped.
 */
class AppListFragment : Fragment(), AppListAdapter.ApkFileListener, AppListAdapter.AppsAdapterCallback {
    lateinit var viewFinal: View
    lateinit var recyclerView: RecyclerView

    lateinit var recApSelectAll: ImageView
    lateinit var deleteApIcon: ImageView
    lateinit var appsAdapter: AppListAdapter
    lateinit var finalContext: Context

    @JvmField var selectAllChecked = false
    /**
     * Compared with selectedApps in onItemCheckChanged to decide when the select-all icon turns
     * on; the init block allocates it at construction.
     */
    @JvmField var allApps: ArrayList<FileItem>
    /**
     * The same list instance is handed to the adapter in setupRecyclerView, so clearing it in
     * onDestroyView clears the list the adapter was given.
     */
    @JvmField var downloadedApps: ArrayList<FileItem>
    /**
     * Holds the checked items in the order they were checked; unchecking removes an entry by
     * matching path rather than by identity.
     */
    @JvmField var selectedApps: ArrayList<FileItem> = ArrayList()

    /**
     * Delay in milliseconds before refreshRunnable first runs after the view is inflated.
     */
    @JvmField val delayMillis = 100
    private var delayHandler: Handler? = null
    private lateinit var threadHandler: Handler
    lateinit var progressDialog: ProgressDialog
    lateinit var delAlertDialog: AlertDialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        finalContext = activity!!
        // Not cancelable, so the user can't dismiss it with back while it is showing;
        // onDestroyView dismisses it if it is still up.
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(false)
        threadHandler = Handler()
        resources.getDimension(R.dimen._17sdp)
        viewFinal = inflater.inflate(R.layout.locrec_appfrag, container, false)

        try {
            delayHandler = Handler()
            // The page load is deferred by 100 ms through delayHandler, which onDestroyView later
            // clears so the runnable can't fire after the view is gone.
            delayHandler!!.postDelayed(refreshRunnable, delayMillis.toLong())

            recApSelectAll = viewFinal.findViewById(R.id.recApSelectAll)
            deleteApIcon = viewFinal.findViewById(R.id.deleteApIcon)

            // The delete icon stays disabled until onItemCheckChanged records at least one checked
            // item.
            deleteApIcon.setEnabled(false)
            recApSelectAll.setOnClickListener(SelectToggleListener(this))
            deleteApIcon.setOnClickListener(RefreshClickListener(this))
        } catch (e: java.lang.Exception) {
        }
        return viewFinal
    }

    override fun onPause() {
        // Removes only callbacks and messages posted to threadHandler with this fragment as their
        // token; other posts on that handler are left alone.
        threadHandler.removeCallbacksAndMessages(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // Everything here shares one try, so an exception in an early step skips the later ones,
        // including removing refreshRunnable and dismissing the dialogs.
        try {
            allApps.clear()
            downloadedApps.clear()
            selectedApps.clear()
            EventBus.getDefault().unregister(this)
            // Removes a sticky event only if one equal to this fragment was posted.
            EventBus.getDefault().removeStickyEvent(this)
            FileUtils.cancelJob(FileUtils.createJob(null), null)
            FileUtils.cancelJob(FileUtils.createJob(null), null)
            FileUtils.cancelJob(FileUtils.createJob(null), null)
            FileUtils.cancelJob(FileUtils.createJob(null), null)
            if (delayHandler != null) {
                delayHandler!!.removeCallbacks(refreshRunnable)
            }
            // The isInitialized checks avoid UninitializedPropertyAccessException when the view is
            // destroyed before onCreateView or showDeleteDialog assigned these.
            if (this::progressDialog.isInitialized && progressDialog.isShowing()) {
                progressDialog.dismiss()
            }
            if (this::delAlertDialog.isInitialized && delAlertDialog.isShowing()) {
                delAlertDialog.dismiss()
            }
        } catch (e: java.lang.Exception) {
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Created at construction, before onCreateView posts it, because property initializers run in
     * declaration order when the fragment is built.
     */
    private val refreshRunnable: Runnable = LoadPageRunnable(this)

    fun showDeleteDialog() {
        try {
            val li = finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null root, so the layout's root parameters are not applied; the
            // dialog's own window decides the size.
            val view: View = li.inflate(R.layout.locdelete_dialog_layout, null)
            val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(finalContext)
            val alert: AlertDialog.Builder = alertDialogBuilder
            // Cancelable, so back or an outside tap closes the dialog without either button
            // running.
            alert.setCancelable(true)
            if (view != null) {
                try {
                    alertDialogBuilder.setView(view)
                    // Each call replaces delAlertDialog, so onDestroyView can dismiss only the
                    // most recently shown delete dialog.
                    delAlertDialog = alert.create()
                    if (delAlertDialog.getWindow() != null) {
                        // A transparent window background lets the inflated layout's own
                        // background and corners show instead of the default dialog frame.
                        delAlertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    // Get any layout fields for the alert dialog
                    val noLock: Button = view.findViewById(R.id.noDelete)
                    val yesLock: Button = view.findViewById(R.id.yesDelete)

                    noLock.setOnClickListener(DismissClickListener(this))
                    yesLock.setOnClickListener(DismissLoadClickListener(this))

                    delAlertDialog.show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemCheckChanged(
        position: Int,
        appList: ArrayList<FileItem>,
        imgPath: String,
        isChecked: Boolean
    ) {
        try {
            if (isChecked) {
                // The item's flag is set before notifyItemChanged so the rebound row shows the new
                // check state.
                appList.get(position).selected = true
                // Nothing tests for an existing entry, so a repeated check of the same position
                // appends the item a second time.
                selectedApps.add(appList.get(position))
                appsAdapter.notifyItemChanged(position)
                // Example: with 5 items in allApps, the fifth distinct check makes the sizes equal
                // and the select-all icon switches to selected; its tag records which drawable is
                // shown.
                if (selectedApps.size == allApps.size) {
                    recApSelectAll.setTag(R.drawable.locselected_ico)
                    recApSelectAll.setImageResource(R.drawable.locselected_ico)
                }
                deleteApIcon.setImageResource(R.drawable.delete_on)
                deleteApIcon.setEnabled(true)
            }else{
                // Any uncheck clears select-all straight away, whatever the remaining count.
                recApSelectAll.setTag(R.drawable.locunselected_ico)
                recApSelectAll.setImageResource(R.drawable.locunselected_ico)
                appList.get(position).selected = false
                // Removes only the first entry whose path matches, and a path not in the list (-1)
                // changes nothing.
                val selectedApp_id: Int = selectedApps.indexOfFirst { it.path == appList[position].path }
                if (selectedApp_id != -1) {
                    selectedApps.removeAt(selectedApp_id)
                }
                appsAdapter.notifyItemChanged(position)
                // The delete icon goes dim and disabled only once the last checked item is
                // cleared.
                if (selectedApps.isEmpty()) {
                    deleteApIcon.setImageResource(R.drawable.delete_off)
                    deleteApIcon.setEnabled(false)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onApkSelected(file: File, fileType: String) {
        try {
            // With flags 0 only the package name and basic fields are parsed; a file that can't be
            // parsed as an APK returns null and the tap is ignored.
            val packageArchiveInfo = finalContext.getPackageManager().getPackageArchiveInfo(
                file.absolutePath,
                0
            )
            if (packageArchiveInfo == null || packageArchiveInfo.packageName.isEmpty()) {
                return
            }

            // Three outcomes: already installed gives a short toast, API 25 and below opens the
            // installer directly, and API 26 and up only shows where the file lives.
            if (FileUtils.isAppInstalled(finalContext, packageArchiveInfo.packageName)) {
                Toast.makeText(
                    finalContext.applicationContext, "App already installed", Toast.LENGTH_SHORT
                ).show()
            } else if (Build.VERSION.SDK_INT < 26) {
                openApkInstaller(file, finalContext)
                return
            } else {

                val text: String
                // On API 30+ the shown path is under the public Downloads folder; on 26 to 29 it
                // is built from the external storage root instead.
                text = if (Build.VERSION.SDK_INT >= 30) {
                    "Install this app from path " + Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ) + "/lokuSHAREALL/"
                } else {
                    "Install this app from path " + Environment.getExternalStorageDirectory() + "/lokuSHAREALL/"
                }
                Toast.makeText(finalContext.applicationContext, text, Toast.LENGTH_LONG)
                    .show()
            }
        } catch (e: Exception) {
        }
    }

    fun openApkInstaller(file: File?, context: Context) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Lets the chosen installer read the URI without holding storage permission itself.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(
                if (Build.VERSION.SDK_INT >= 24
                ) FileUtils.getFileUri(context, file!!)
                else Uri.fromFile(file), "application/vnd.android.package-archive"
            )
            // Checks that some activity can handle the intent before starting it, so a device
            // without a package installer gets a toast instead of ActivityNotFoundException.
            if (intent.resolveActivityInfo(context.packageManager, 0) != null) {
                context.startActivity(Intent.createChooser(intent, "Open With"))
            } else {
                Toast.makeText(
                    context.applicationContext,
                    "No app found in this device to view this file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        const val NOT_SET = 0

        fun loadAppIcon(fragment: AppListFragment, sourceDir: String): Drawable {
            // The placeholder is returned unchanged whenever the path is not an .apk, the archive
            // can't be parsed or the icon can't be rendered.
            var drawable: Drawable = fragment.finalContext.getResources().getDrawable(R.drawable.locapp_placeholder)
            if(FileUtils.endsWith(sourceDir, ".apk", false, 2)){
                val packageArchiveInfo = fragment.finalContext.getPackageManager().getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
                if (packageArchiveInfo != null) {
                    val applicationInfo = packageArchiveInfo.applicationInfo!!
                    // Setting both source dirs to the archive path lets loadIcon read the icon
                    // from this uninstalled APK's resources.
                    applicationInfo.sourceDir = sourceDir
                    applicationInfo.publicSourceDir = sourceDir
                    val loadIcon = applicationInfo.loadIcon(fragment.finalContext.getPackageManager())
                    var createBitmap: Bitmap? = null
                    try {
                        // A drawable with no intrinsic size reports -1, which makes createBitmap
                        // throw; the catch leaves createBitmap null and the placeholder stays.
                        createBitmap = Bitmap.createBitmap(
                            loadIcon.getIntrinsicWidth(),
                            loadIcon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(createBitmap)
                        loadIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                        loadIcon.draw(canvas)
                    } catch (e: Exception) {
                    }
                    if (createBitmap != null && createBitmap.getWidth() > 0 && createBitmap.getHeight() > 0) {
                        // Example: a 192 by 192 icon is drawn at full size, then resampled with
                        // filtering to 150 by 150, so every grid cell gets a bitmap of the same
                        // size.
                        val createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, 150, 150, true)
                        if (createScaledBitmap != null && createScaledBitmap.getWidth() > 0 && createScaledBitmap.getHeight() > 0) {
                            drawable = BitmapDrawable(fragment.finalContext.getResources(), createScaledBitmap)
                        }
                    }
                }
            }
            return drawable
        }

        fun setupRecyclerView(fragment: AppListFragment) {
            try {
                // A missing view or failed cast is swallowed, leaving recyclerView and appsAdapter
                // unassigned.
                val findViewById = fragment.viewFinal.findViewById<View>(R.id.recAppRecyclerView) as RecyclerView
                fragment.recyclerView = findViewById
                // The adapter reads the fragment's downloadedApps list, so changes to that list
                // appear after the adapter is notified.
                fragment.appsAdapter = AppListAdapter(fragment.downloadedApps, fragment.finalContext)
                fragment.recyclerView.setDrawingCacheEnabled(true)
                fragment.recyclerView.setAdapter(fragment.appsAdapter)
                // The fragment is registered for both callbacks, which route check changes to
                // onItemCheckChanged and taps to onApkSelected.
                fragment.appsAdapter.setAppsAdapterCallback(fragment)
                fragment.appsAdapter.setApkFileListener(fragment)
                // Four columns per row.
                fragment.recyclerView.setLayoutManager(GridLayoutManager(fragment.finalContext, 4))
            } catch (e: Exception) {
            }
        }

        /**
         * Reads only the top level of Downloads/lokuSHAREALL; a missing folder or a null listing
         * yields an empty list.
         */
        @JvmStatic
        fun getDownloadedApps(context: Context, activity: AppListFragment): ArrayList<FileItem> {
            // The clear on a fresh list has no effect; the list starts empty either way.
            val mediaFiles = ArrayList<FileItem>()
            mediaFiles.clear()
            try {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    ).toString() + "/lokuSHAREALL"
                )
                if (!file.exists()) {
                    return mediaFiles
                }

                // listFiles returns null when the folder can't be read, which yields the empty
                // list.
                val listFiles: Array<File>? = file.listFiles()
                if (listFiles != null && listFiles.size > 0) {
                    for (tempFile in listFiles) {
                        val absolutePath: String = tempFile.getAbsolutePath()
                        val fileModel = FileItem()
                        Log.i("pathDone", "doInBackground: Path = " + tempFile.absolutePath)
                        // Zero-length files are skipped, so empty files never
                        // show up.
                        if (tempFile.length() > 0L) {
                            if (absolutePath.length > 0 && FileUtils.endsWith(absolutePath, ".apk", false, 2)) {
                                fileModel.name = tempFile.name
                                fileModel.path = absolutePath
                                fileModel.selected = false
                                val length = tempFile.length()
                                fileModel.icon = loadAppIcon(activity, tempFile.absolutePath)
                                // mimeType receives the short human-readable size string from
                                // Formatter, while size keeps the raw byte count.
                                fileModel.mimeType = Formatter.formatShortFileSize(context, length)
                                fileModel.size = length
                                mediaFiles.add(fileModel)
                            }
                        }
                    }
                }
            } catch (exc: java.lang.Exception) {
            }
            // An exception part way through still returns the items gathered before it, since the
            // list is returned after the catch.
            return mediaFiles
        }

        @JvmStatic
        fun queryAppFiles(context: Context, activity: AppListFragment): ArrayList<FileItem> {
            val mediaFiles = ArrayList<FileItem>()
            mediaFiles.clear()
            var cursor: Cursor? = null
            try {
                try {
                    val query: String
                    // Queries the external-volume Files table, which indexes all kinds of files,
                    // not only images, audio and video.
                    val uriFile = MediaStore.Files.getContentUri("external")

                    // Above API 27, media_type=0 limits results to non-media files; both branches
                    // match lokuSHAREALL anywhere in the path and sort newest first.
                    cursor = if (Build.VERSION.SDK_INT > 27) {
                        query = "media_type=0 AND _data like ?"
                        context.contentResolver.query(
                            uriFile, null, query, arrayOf("%" + "lokuSHAREALL" + "%"), "date_modified DESC"
                        )
                    } else {
                        query = "_data like ?"
                        context.contentResolver.query(
                            uriFile, null, query, arrayOf("%" + "lokuSHAREALL" + "%"), "date_modified DESC"
                        )
                    }
                    if (cursor != null) {
                        Log.i("receiveAppFiles", "getAppReceiveFiles: file = nooooo ")
                        // Throws if the provider has no _data column; the inner catch logs it and
                        // the finally still closes the cursor.
                        val columnIndexOrThrow = cursor.getColumnIndexOrThrow("_data")
                        while (cursor.moveToNext()) {
                            // A null _data value throws when assigned to this non-null String,
                            // which ends the scan with the items gathered so far.
                            val string: String = cursor.getString(columnIndexOrThrow)
                            val fileModel = FileItem()
                            val file = File(string)
                            // File.length returns 0 for a path that no longer exists, so index
                            // rows for deleted files are skipped along with empty ones.
                            if (file.length() > 0L) {
                                if (string.length > 0 && FileUtils.endsWith(string, ".apk", false, 2)) {
                                    Log.i("receiveAppFiles", "getAppReceiveFiles: file = $string ")
                                    fileModel.name = file.name
                                    fileModel.path = string
                                    fileModel.selected = false
                                    val length = file.length()
                                    fileModel.icon = loadAppIcon(activity, file.absolutePath)
                                    fileModel.mimeType = Formatter.formatShortFileSize(context, length)
                                    fileModel.size = length
                                    mediaFiles.add(fileModel)
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.i("exceptionOther", "getLockConfirm: video count $e")
                }
            } finally {
                // Runs on success and on failure, so the cursor is closed even when the scan stops
                // early.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            return mediaFiles
        }
    }

    init {
        allApps = ArrayList()
        downloadedApps = ArrayList()
    }
}
