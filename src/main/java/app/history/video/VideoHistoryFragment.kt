/*
 * Shows video history as a selectable four-column grid, with deletion, opening in another app and
 * an activity-scoped SenderViewModel. onCreate fetches the view model and its app list, and
 * onCreateView inflates the layout, observes that list through SenderObserver and wires the
 * select-all and delete icons. setupRecyclerView binds filteredVideos to a VideoAdapter, which
 * reports taps back through onItemSelected and openVideo. selectedVideos holds the current choice
 * and decides whether the delete icon is enabled and the select-all icon is checked. onDestroyView
 * and onDestroy clear the lists and caches and dismiss any open dialogs.
 */
package app.history.video

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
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
import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import app.viewmodel.sender.SenderRepository
import app.viewmodel.sender.SenderViewModel
import app.filelist.model.TransferInfo
import app.video.select.adapter.VideoAdapter
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.callbacks.video.BucketCallback
import java.io.File

class VideoHistoryFragment : Fragment(),  VideoAdapter.SelectListener,BucketCallback {

    @JvmField var allVideos = arrayListOf<FileItem>()
    @JvmField var filteredVideos = arrayListOf<FileItem>()
    /**
     * Filled and emptied by onItemSelected; the delete icon is enabled only while it holds at
     * least one entry.
     */
    @JvmField var selectedVideos = arrayListOf<FileItem>()
    lateinit var recVdSelectAll: ImageView
    lateinit var deleteVdIcon: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var videosAdaptHis : VideoAdapter
    @JvmField var selectionMode : Boolean = false

    lateinit var finalContext : Context

    lateinit var viewFinal : View
    lateinit var threadHandler: Handler

    val selectionLimit = 100
    lateinit var progressDialog: ProgressDialog

    /**
     * Maps view ids to views found in the current layout; onDestroyView clears it so views from a
     * destroyed layout are never returned.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Reset to 0 whenever the view or the fragment is destroyed, so a new view starts counting
     * from zero.
     */
    var loadCount = 0
    /** Index of the loading row and the shown count when the next page was asked for. */
    var aposition = 0
    var asize = 0


    lateinit var senderViewModel: SenderViewModel

    companion object{
        internal const val INITIAL_POSITION = 0
        /**
         * Needs viewFinal and finalContext from onCreateView; if they are not set, the lateinit
         * access throws, the catch swallows it and the grid is left unbound.
         */
        fun setupRecyclerView(instance: VideoHistoryFragment) {
            try {
                instance.recyclerView = instance.viewFinal.findViewById(R.id.recVdRecyclerView)
                // The adapter is built on filteredVideos, not allVideos, so only the filtered list
                // is shown.
                instance.videosAdaptHis = VideoAdapter(instance.filteredVideos, instance.finalContext)
                instance.recyclerView.isDrawingCacheEnabled = true

                instance.recyclerView.adapter = instance.videosAdaptHis
                instance.videosAdaptHis.setPreviewListener(instance)
                instance.videosAdaptHis.setSelectListener(instance)
                val layoutManager = GridLayoutManager(instance.finalContext, 4)
                instance.recyclerView.layoutManager = layoutManager
            } catch (_: Exception) {

            }
        }
    }

    lateinit var delAlertDialog : AlertDialog

    /**
     * Each call inflates a new dialog and stores it in delAlertDialog, which onDestroy dismisses
     * if it is still showing. The Yes and No buttons get listener objects that hold this fragment.
     */
    fun showDeleteDialog() {
        try {
            val infInflate: LayoutInflater =
                finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val delAlertLayout: View = infInflate.inflate(R.layout.locdelete_dialog_layout, null)
            val adBuilder: AlertDialog.Builder = AlertDialog.Builder(finalContext)
            adBuilder.setCancelable(true)
            if (delAlertLayout == null) {
                return
            } else {
                adBuilder.setView(delAlertLayout)
                delAlertDialog = adBuilder.create()
                // A transparent window background lets the inflated layout's own shape show
                // without the default dialog frame.
                if (delAlertDialog.window != null) {
                    delAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                val noThanksBut: Button = delAlertLayout.findViewById(R.id.noDelete)
                val yesBut: Button = delAlertLayout.findViewById(R.id.yesDelete)
                val deleteText: TextView = delAlertLayout.findViewById(R.id.deleteText)
                deleteText.text="You want to delete these items?"
                 noThanksBut.setOnClickListener(NoDeleteListener(this))
                 yesBut.setOnClickListener(YesDeleteListener(this))
                delAlertDialog.show()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }



    /**
     * The adapter passes its own list and position, so the item is flagged in videoList before the
     * row is redrawn with notifyItemChanged.
     */
    override fun onItemSelected(position : Int, videoList: ArrayList<FileItem>, imgPath: String, selected: Boolean) {
        try {
            if (!selected) {
                // The tag mirrors the drawable id shown, so the select-all state can be read back
                // from the view.
                recVdSelectAll.setTag(R.drawable.locunselected_ico)
                recVdSelectAll.setImageResource(R.drawable.locunselected_ico)

                videoList[position].selected = false
                // Only the first entry with the same path is dropped from the selection
                val selectedIndex = selectedVideos.indexOfFirst { it.path == videoList[position].path }
                if (selectedIndex != -1) {
                    selectedVideos.removeAt(selectedIndex)
                }
                videosAdaptHis.notifyItemChanged(position)

                // Removing the last selected item disables the delete icon again.
                if (selectedVideos.isEmpty()) {
                    deleteVdIcon.setImageResource(R.drawable.delete_off)
                    deleteVdIcon.isEnabled = false
                }


            } else {
                videoList[position].selected = true
                // Items are appended without checking for an existing entry with the same path.
                selectedVideos.add(videoList[position])
                videosAdaptHis.notifyItemChanged(position)

                // Only the counts are compared; for example, with 5 items in allVideos, the fifth
                // selection makes the size 5 and the icon switches to selected.
                if (selectedVideos.size == allVideos.size) {
                    recVdSelectAll.setTag(R.drawable.locselected_ico)
                    recVdSelectAll.setImageResource(R.drawable.locselected_ico)
                }

                deleteVdIcon.setImageResource(R.drawable.delete_on)
                deleteVdIcon.isEnabled = true
            }
        } catch (_: Exception) {
        }
    }
    /**
     * Returns silently if the file no longer exists on disk.
     */
    override fun openVideo(videoPath: String) {
        val inputFile = File(videoPath)
        if (!inputFile.exists()) return
        val context = finalContext

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the URI it receives.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                setDataAndType(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileUtils.getFileUri(context, inputFile)
                    } else {
                        Uri.fromFile(inputFile)
                    },
                    "video/*")
            }

            // Starting an intent that no app can handle would throw ActivityNotFoundException, so
            // a toast is shown in that case.
            if (intent.resolveActivityInfo(context.packageManager, 0) != null) {
                context.startActivity(Intent.createChooser(intent, "Open With"))
            } else {
                Toast.makeText(
                    context.applicationContext,
                    "No app found in this device to view this file",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Looks a view up by id in the fragment's view, keeping found views for later calls
    fun findCachedView(id: Int): View? {
        // Only found views are cached; an id that returns null is looked up again on every call.
        return viewCache[id] ?: getView()?.findViewById<View>(id)?.also { viewCache[id] = it }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // The activity scope means other fragments of the same activity share this instance; an
         // unattached fragment throws here.
         senderViewModel = activity?.let { ViewModelProvider(it).get(SenderViewModel::class.java) } ?:throw Exception("Invalid Call")
        senderViewModel.apply {
             // A new repository replaces the old one on every onCreate, and appList stays null
             // when appListSource is null.
             repository=SenderRepository(getApplication())
             appList = repository.appListSource?.getAppList()
         }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Throws if the fragment is not attached; the activity is used as the context for the
        // dialogs and the grid.
        finalContext = activity!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        // The dialog cannot be cancelled, so the user cannot dismiss it while processing runs.
        progressDialog.setCancelable(false)
        threadHandler = Handler()
        resources.getDimension(R.dimen._17sdp)

        viewFinal = inflater.inflate(R.layout.locrec_videofrag , container, false)
        // Bound to the view's lifecycle, so each new view gets the list again.
        senderViewModel.appList?.observe(viewLifecycleOwner, SenderObserver(this))
        try {
            recVdSelectAll = viewFinal.findViewById(R.id.recVdSelectAll)
            deleteVdIcon = viewFinal.findViewById(R.id.deleteVdIcon)
            // The icon stays disabled until onItemSelected adds the first selection.
            deleteVdIcon.isEnabled = false

            recVdSelectAll.setOnClickListener(SelectAllListener(this))
            deleteVdIcon.setOnClickListener(DeleteIconListener(this))

        }catch (e: Exception){

        }


        return viewFinal
    }

    override fun onDestroyView() {
        // Removes only pending callbacks and messages whose token is this fragment.
        threadHandler.removeCallbacksAndMessages(this)
        loadCount = 0
        // Only filteredVideos is dropped with the view; allVideos and selectedVideos remain until
        // onDestroy.
        filteredVideos.clear()
        viewCache.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
       try {
            loadCount = 0
            allVideos.clear()
            filteredVideos.clear()
           selectedVideos.clear()
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())
            FileUtils.cancelJob(FileUtils.createJob())


            // The isInitialized checks are needed because these lateinit dialogs are unset if
            // onCreateView or showDeleteDialog never ran.
            if (this::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (this::delAlertDialog.isInitialized && delAlertDialog.isShowing) {
                delAlertDialog.dismiss()
            }

       }catch (e: Exception){

       }
        super.onDestroy()
        viewCache.clear()

    }

    override fun onStart() {
        super.onStart()
    }
    /**
     * Bucket and date selection events are ignored by this fragment.
     */
    override fun onVideoSelectionChanged(
        view: Int,
        videosListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        selected: Boolean
    ) {
    }

    override fun onDateSelectionChanged(
        view: Int,
        videosListAdapter: ArrayList<FileItem>,
        dateListAdapter: ArrayList<TransferInfo>,
        selected: Boolean
    ) {
    }
}
