/*
 * A fragment that shows a four-column grid of sent-history app entries and lets the user tick
 * items, select all and confirm deletion in a dialog. onCreate attaches a new SenderRepository to
 * the activity-scoped SenderViewModel and stores its loadAppList result as apps. onCreateView
 * observes that result with ListObserver and wires the header icons. The adapter calls back into
 * onItemCheckChanged, which keeps checkedApps in step with the ticks and switches the select-all
 * and delete icons. setupRecycler can only run once viewFinal, finalContext and selectedApps are
 * ready, and onDestroyView empties all three lists so a new view starts from nothing.
 */
package app.history.sent

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filelist.model.FileItem
import app.viewmodel.sender.SenderViewModel
import app.viewmodel.sender.SenderRepository
import app.ui.pager.adapter.AppListAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import org.greenrobot.eventbus.EventBus
import app.coroutines.util.FileUtils
import kotlinx.coroutines.Job
import java.io.File

/**
 * Acts as both listeners of its own adapter; setupRecycler registers this instance for APK taps
 * and check changes.
 */
class HisSentAppFrag : Fragment(), AppListAdapter.ApkFileListener,
    AppListAdapter.AppsAdapterCallback {

    /**
     * Root view inflated in onCreateView; setupRecycler looks up the RecyclerView inside it.
     */
    lateinit var viewFinal: View
    lateinit var recyclerView: RecyclerView
    lateinit var sentApSelectAll: ImageView
    lateinit var sentDeleteApIcon: ImageView

    /**
     * Created in setupRecycler over selectedApps, so the grid shows exactly the items in that
     * list.
     */
    lateinit var appsAdaptHis: AppListAdapter

    /**
     * Set to the hosting activity in onCreateView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var finalContext: Context

    @JvmField var selectedAll: Boolean = false
    @JvmField var listIndex = 0
    private lateinit var threadHandler: Handler

    lateinit var progressDialog: ProgressDialog
    lateinit var senderViewModel: SenderViewModel

    lateinit var delAlertDialog: AlertDialog

    /**
     * allApps holds every entry; selectedApps holds the first maxSelection of them and backs the
     * adapter; checkedApps holds the entries the user has ticked.
     */
    @JvmField var allApps = ArrayList<FileItem>()
    @JvmField var selectedApps = ArrayList<FileItem>()
    @JvmField var checkedApps = ArrayList<FileItem>()

    /**
     * Cap on how many entries loadSentApps copies into selectedApps; with 250 entries in allApps,
     * only indices 0 to 99 are shown.
     */
    @JvmField val maxSelection = 100


    /**
     * Reads the package name from the APK archive itself and shows one of two toasts depending on
     * whether that package is installed. A null result, an empty name or any exception shows
     * nothing.
     */
    override fun onApkSelected(file: File, fileType: String) {
        try {
            val packageInfo = finalContext.packageManager.getPackageArchiveInfo(
                file.absolutePath, 0
            )
            if (packageInfo != null) {
                val installedPackageName = packageInfo.packageName
                if (installedPackageName.isNotEmpty()) {
                    val isAppInstalled =
                        FileUtils.isAppInstalled(
                            finalContext, packageInfo.packageName
                        )
                    if (isAppInstalled) Toast.makeText(
                        finalContext.applicationContext,
                        "App already installed",
                        Toast.LENGTH_SHORT
                    ).show()
                    else {
                        Toast.makeText(
                            finalContext.applicationContext,
                            "Unable to install it",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }
        } catch (ignore: java.lang.Exception) {

        }
    }

    /**
     * Throws if the fragment has no activity. Every call builds a new repository and replaces
     * apps, so a re-created fragment loads the list again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        senderViewModel = activity?.let {
            ViewModelProvider(it).get(SenderViewModel::class.java)
        } ?: throw Exception("Invalid Call")

        val repository =
            SenderRepository(senderViewModel.getApplication())
        senderViewModel.repository = repository
        senderViewModel.apps = repository.loadAppList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The !! throws if the fragment is detached; every later use of finalContext depends on
        // this assignment.
        finalContext = activity!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(false)
        // The no-argument Handler binds to the current thread's Looper, which is the main thread
        // here.
        threadHandler = Handler()
        val tabWidth = resources.getDimension(R.dimen._17sdp).toInt()
        viewFinal = inflater.inflate(R.layout.locsent_appfrag, container, false)
        // Bound to the view's lifecycle, so each new view gets the list again.
        senderViewModel.apps?.observe(viewLifecycleOwner, ListObserver(this))
        // If a view is missing, the exception is swallowed and the listeners after it stay unset.
        try {
            sentApSelectAll = viewFinal.findViewById(R.id.sentApSelectAll)
            sentDeleteApIcon = viewFinal.findViewById(R.id.sentDeleteApIcon)

            // Delete stays off until onItemCheckChanged sees at least one ticked item.
            sentDeleteApIcon.isEnabled = false

            sentApSelectAll.setOnClickListener(SelectClickListener(this))
            sentDeleteApIcon.setOnClickListener(RetryClickListener(this))
        } catch (_: Exception) {
        }

        return viewFinal
    }


    override fun onDestroy() {
        threadHandler.removeCallbacksAndMessages(this)
        super.onDestroy()
    }

    /**
     * Clearing the lists keeps a re-created view from appending to stale entries. Each dialog is
     * checked with isInitialized first, because delAlertDialog exists only after showDeleteDialog
     * has run.
     */
    override fun onDestroyView() {
        try {
            listIndex = 0
            allApps.clear()
            selectedApps.clear()
            checkedApps.clear()
            EventBus.getDefault().unregister(this)
            EventBus.getDefault().removeStickyEvent(this)

            Job().cancel()
            Job().cancel()
            Job().cancel()
            Job().cancel()

            if (this::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (this::delAlertDialog.isInitialized && delAlertDialog.isShowing) {
                delAlertDialog.dismiss()
            }

        } catch (_: Exception) {
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Each call inflates a fresh layout and replaces delAlertDialog. The transparent window
     * background lets the layout's own shape show in place of the default dialog frame. The two
     * buttons hand off to CloseClickListener and LoadDialogClickListener.
     */
    fun showDeleteDialog() {
        try {
            val view = (finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.locdelete_dialog_layout, null
            )
            val rateDial = AlertDialog.Builder(finalContext)
            rateDial.setCancelable(true)
            view?.let {
                try {
                    rateDial.setView(view)
                    delAlertDialog = rateDial.create()

                    if (delAlertDialog.window != null) {
                        delAlertDialog.window!!.setBackgroundDrawable(
                            ColorDrawable(
                                Color.TRANSPARENT
                            )
                        )
                    }
                    val noBtn = view.findViewById<Button>(R.id.noDelete)
                    val yesBtn = view.findViewById<Button>(R.id.yesDelete)
                    val textView = view.findViewById<TextView>(R.id.deleteText)

                    textView.text = "You want to delete these items?"

                    noBtn.setOnClickListener(CloseClickListener(this))

                    yesBtn.setOnClickListener(LoadDialogClickListener(this))

                    delAlertDialog.show()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unticking removes the first checkedApps entry with the same path and, once the list is
     * empty, turns delete off. Ticking appends the item and turns delete on. The tag is set
     * together with the image so the icon's state can be read back from the view.
     */
    override fun onItemCheckChanged(
        position: Int,
        appList: ArrayList<FileItem>,
        imgPath: String,
        selected: Boolean
    ) {
        try {
            if (!selected) {
                sentApSelectAll.tag = R.drawable.locunselected_ico
                sentApSelectAll.setImageResource(R.drawable.locunselected_ico)
                appList[position].selected = selected

                val foundRemoveIndex =
                    checkedApps.indexOfFirst { it.path == appList[position].path }
                if (foundRemoveIndex != -1) {
                    checkedApps.removeAt(foundRemoveIndex)
                }

                // Rebinds only the changed cell, not the whole grid.
                appsAdaptHis.notifyItemRangeChanged(position, 1)


                if (checkedApps.isEmpty()) {
                    sentDeleteApIcon.setImageResource(R.drawable.delete_off)
                    sentDeleteApIcon.isEnabled = false
                }
                return
            }
            appList[position].selected = true
            checkedApps.add(appList[position])
            appsAdaptHis.notifyItemRangeChanged(position, 1)


            // Select-all lights up only when the ticked count equals the full allApps size; with 3
            // entries, ticking the third makes 3 == 3.
            if (checkedApps.size == allApps.size) {
                sentApSelectAll.tag = R.drawable.locselected_ico
                sentApSelectAll.setImageResource(R.drawable.locselected_ico)

            }
            sentDeleteApIcon.setImageResource(R.drawable.delete_on)
            sentDeleteApIcon.isEnabled = true
        } catch (_: Exception) {
        }

    }

    companion object {

        const val firstLoad = 0

        /**
         * Must run after viewFinal, finalContext and selectedApps are set. Any failure is
         * swallowed, which leaves recyclerView uninitialised.
         */
        fun setupRecycler(activity: HisSentAppFrag) {
            try {
                activity.recyclerView = activity.viewFinal.findViewById(R.id.sentAppRecyclerView)
                activity.appsAdaptHis = AppListAdapter(
                    activity.selectedApps,
                    activity.finalContext
                )
                activity.recyclerView.isDrawingCacheEnabled = true
                activity.recyclerView.adapter = activity.appsAdaptHis
                activity.appsAdaptHis.setApkFileListener(activity)
                activity.appsAdaptHis.setAppsAdapterCallback(activity)

                val gridLayoutManager = GridLayoutManager(activity.finalContext, 4)
                activity.recyclerView.layoutManager = gridLayoutManager

            } catch (_: java.lang.Exception) {
            }
        }

        /**
         * Returns the placeholder unless the path ends in .apk and the archive parses. Otherwise
         * the archive's icon is rendered and scaled to 150x150.
         */
        @JvmStatic
        fun loadAppIcon(activity: HisSentAppFrag, apkPath: String): Drawable {
            var icon: Drawable = activity.finalContext.resources.getDrawable(R.drawable.locapp_placeholder)
            if (apkPath.endsWith(".apk")) {
                val packageInfo = activity.finalContext.packageManager.getPackageArchiveInfo(
                    apkPath, PackageManager.GET_ACTIVITIES
                )
                if (packageInfo != null) {

                    val appInfo = packageInfo.applicationInfo!!
                    // Pointing both source paths at the archive lets loadIcon read resources from
                    // an APK that is not installed.
                    appInfo.sourceDir = apkPath
                    appInfo.publicSourceDir = apkPath
                    val appIcon: Drawable = appInfo.loadIcon(activity.finalContext.packageManager)
                    var bitmap: Bitmap? = null
                    try {
                        // createBitmap throws on a non-positive size, for example a drawable whose
                        // intrinsic size is -1; the catch leaves bitmap null and the placeholder
                        // is kept.
                        bitmap = Bitmap.createBitmap(
                            appIcon.intrinsicWidth,
                            appIcon.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        appIcon.setBounds(0, 0, canvas.width, canvas.height)
                        appIcon.draw(canvas)
                    } catch (_: Exception) {
                    }
                    if (bitmap != null) {
                        if (bitmap.width > 0 && bitmap.height > 0) {
                            bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
                            if (bitmap != null) {
                                if (bitmap.width > 0 && bitmap.height > 0) {
                                    icon = BitmapDrawable(activity.finalContext.resources, bitmap)
                                }
                            }
                        }
                    }
                }
            }
            return icon
        }
    }
}
