/*
 * A fragment that lists one folder's files (documents, ebooks or archives) taken from a sticky
 * NestedFilesEvent, and lets the user tick rows either for sending or for deletion. onCreate
 * fetches the activity-scoped view models. onCreateView inflates the layout, reads the mode flags,
 * registers on EventBus and wires the header icons. eventBusApps picks the folder's list once and
 * posts DelayedRunnable 100 ms later, which builds the adapter, fills it and sets isLoaded.
 * Selection callbacks keep selectedFiles, deselectedFiles and selectedForDelete in step and post
 * follow-up runnables to threadHandler; onDestroyView resets flags and lists and unregisters.
 */
package app.filelist.updates

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import app.filelist.event.NestedFilesEvent
import app.filelist.viewmodel.MediaViewModel
import app.viewmodel.sender.SenderViewModel
import app.ui.pager.adapter.FileListAdapter
import com.bumptech.glide.Glide
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NestedFilesFragment : Fragment(), FileListAdapter.FileOpenListener, FileListAdapter.FileSelectionListener {

    /**
     * This list's own mode (a history list; a Sent one), set from its arguments in onCreateView
     * and reset in onDestroyView.
     */
    @JvmField var isFromRecSent = false
    /**
     * isFromSent also picks the delete dialog's text and decides which panel flag onDestroyView
     * raises on the view model.
     */
    @JvmField var isFromSent = false

    /**
     * Set to the host activity in onCreateView; the adapter, dialogs and Glide calls all use it,
     * so they must run after onCreateView.
     */
    lateinit var finalContext: Context
    lateinit var progressDialog: ProgressDialog
    /**
     * Both view models come from the activity's ViewModelProvider, so they are the instances
     * shared with the activity's other fragments.
     */
    lateinit var viewModel: MediaViewModel
    lateinit var fileViewModel: SenderViewModel

    /**
     * Stays "Unknown" unless the event's folder matches one of the three known names;
     * DelayedRunnable hands it to the adapter as currentFolder.
     */
    var currentFolderName = "Unknown"
    /**
     * Replaced by the event's own list object, not a copy; its size is the count that turns the
     * select-all icon on.
     */
    @JvmField var currentFiles = arrayListOf<FileItem>()
    private val pageSize = 100

    /**
     * Items ticked for sending, kept unique by path: the check methods return early when the path
     * is already present.
     */
    val selectedFiles = arrayListOf<FileItem>()
    /**
     * Items unticked for sending; an entry is dropped again when its path is ticked back.
     */
    @JvmField val deselectedFiles = arrayListOf<FileItem>()
    /**
     * The list the adapter is constructed with; onDestroyView clears it.
     */
    private var loadedFiles = arrayListOf<FileItem>()
    /**
     * Rows ticked in delete mode through onItemChecked; it being empty is what disables the delete
     * icon.
     */
    @JvmField var selectedForDelete = arrayListOf<FileItem>()

    lateinit var filesAdapter: FileListAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Created with Handler() in onCreateView, so it posts to that thread's looper (the main
     * thread) and runnables run later on it, not in the background. onDestroy drops everything
     * still queued.
     */
    lateinit var threadHandler: android.os.Handler
    private lateinit var delayHandler: android.os.Handler
    /**
     * Built once per fragment instance and removed from delayHandler in onDestroyView, so a
     * pending load does not run against a destroyed view.
     */
    private val pendingRunnable = DelayedRunnable(this)
    private lateinit var topFilesLayout: RelativeLayout
    lateinit var recFileSelectAll: ImageView
    lateinit var deleteFileIcon: ImageView

    /**
     * Set only by DelayedRunnable after the adapter is filled; refreshRows checks it because
     * filesAdapter is lateinit and reading it earlier throws.
     */
    private var isLoaded = false
    /**
     * Stops a sticky event that is redelivered from being handled twice; onDestroyView clears it
     * so the next view loads again.
     */
    private var isEventHandled = false
    lateinit var delAlertDialog: AlertDialog
    private  lateinit var rootView: View
    /**
     * Keyed by view id; cleared after super.onDestroyView so views from a destroyed hierarchy are
     * not returned to a new one.
     */
    private  val viewCache = mutableMapOf<Int, View?>()

    // The views that the delete pass shows or hides.
    val topFilesRel: View get() = findViewByIdCached(R.id.topFilesRel)!!
    /**
     * Each getter asserts non-null with !! (and nestedMidText casts with as), so reading them
     * while the fragment has no view throws.
     */
    val emptyNestedFiles: View get() = findViewByIdCached(R.id.emptyNestedFiles)!!
    val filesRecyclerView: View get() = findViewByIdCached(R.id.filesRecyclerView)!!
    val nestedMidText: TextView get() = findViewByIdCached(R.id.nestedMidText) as TextView

    /** Redraws the rows once the list is shown, after a selection changed elsewhere. */
    fun refreshRows() {
        if (isLoaded) filesAdapter.notifyDataSetChanged()
    }

    /**
     * The adapter is built over loadedFiles and the fragment registers as both its selection and
     * open listener, so row callbacks reach this class's overrides. Any exception is swallowed, in
     * which case recyclerView or filesAdapter may stay uninitialized.
     */
    private fun setupRecyclerView() {
        try {
            recyclerView = rootView.findViewById(R.id.filesRecyclerView)
            filesAdapter = FileListAdapter(loadedFiles, finalContext)

            recyclerView.isDrawingCacheEnabled = true

            recyclerView.adapter = filesAdapter

            filesAdapter.setSelectionListener(this)
            filesAdapter.setOpenListener(this)


            val layoutManager = LinearLayoutManager(finalContext)

            recyclerView.layoutManager = layoutManager

        } catch (e: Exception) {
        }
    }
    /**
     * Returns the cached view first, otherwise searches the current fragment view; only non-null
     * results are cached, so a miss is retried next call and null is returned when there is no
     * view or no match.
     */
    fun findViewByIdCached(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both lookups throw when no activity is attached, so the fragment must be attached before
        // onCreate.
        viewModel = activity?.let {
            ViewModelProvider(it).get(MediaViewModel::class.java)
        } ?: throw Exception("Invalid Call")


        fileViewModel = activity?.let {
            ViewModelProvider(it).get(SenderViewModel::class.java)
        } ?: throw Exception("Invalid Call")

        selectedFiles.clear()

        // Observed with the fragment as owner, not viewLifecycleOwner, so this observer survives
        // view recreation, unlike those added in observeViewModel.
        viewModel.isLoading.observe(this, FilesLoadedObserver(this))


    }




    /**
     * Delete-mode tick handler. Unticking clears the row, resets the header icon and removes the
     * first selectedForDelete entry with the same path; ticking appends without a duplicate check.
     * The icon's drawable id is also stored in its tag, since an ImageView cannot report which
     * resource it shows.
     */
    override fun onItemChecked(position: Int, filesList: ArrayList<FileItem>, imgPath: String, isChecked: Boolean) {
        try {
            if (!isChecked) {
                recFileSelectAll.setImageResource(R.drawable.locunselected_ico)
                recFileSelectAll.tag = R.drawable.locunselected_ico
                filesList[position].selected = false
                val fetchedItemIndex = selectedForDelete.indexOfFirst { fileItem ->
                    fileItem.path == filesList[position].path
                }
                if (fetchedItemIndex != -1) {
                    selectedForDelete.removeAt(fetchedItemIndex)
                }
                filesAdapter.notifyItemChanged(position)
                // Only the last untick disables delete; example: with two rows ticked, unticking
                // one leaves the icon enabled.
                if (selectedForDelete.isEmpty()) {

                    deleteFileIcon.setImageResource(R.drawable.delete_off)
                    deleteFileIcon.isEnabled = false
                }
            } else {
                filesList[position].selected = true
                selectedForDelete.add(filesList[position])
                filesAdapter.notifyItemChanged(position)
                // Example: with currentFiles holding 3 items, the third tick makes the sizes 3 and
                // 3, so the select-all icon switches on.
                if (selectedForDelete.size == currentFiles.size) {
                    recFileSelectAll.setImageResource(R.drawable.locselected_ico)
                    recFileSelectAll.tag = R.drawable.locselected_ico
                }
                deleteFileIcon.setImageResource(R.drawable.delete_on)
                deleteFileIcon.isEnabled = true
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Send-mode tick handler. Ticking marks the item first, then returns early if its path is
     * already selected, so a repeated tick changes no list and redraws nothing. A new tick adds
     * it, clears it from deselectedFiles and posts a one-item list to ForwardSendRunnable.
     * Unticking removes it from selectedFiles when present, records it in deselectedFiles (or
     * re-marks the existing entry), redraws and posts ModelSyncTask.
     */
    override fun onSingleItemChecked(position: Int, arrayList: ArrayList<FileItem>, isChecked: Boolean) {
        if (isChecked) {
            arrayList[position].selected = isChecked

            if (selectedFiles.any { filee -> filee.path == arrayList[position].path }) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ")
                return

            } else {

                selectedFiles.add(arrayList[position])

                if (selectedFiles.size == currentFiles.size) {
                    Glide.with(finalContext).load(R.drawable.locselected_ico).into(recFileSelectAll)
                    recFileSelectAll.tag = R.drawable.locselected_ico

                }
                filesAdapter.notifyItemChanged(position)
                val isDeselectedItem = deselectedFiles.indexOfFirst {
                    it.path == arrayList[position].path
                }
                if (isDeselectedItem != -1) {
                    deselectedFiles.removeAt(isDeselectedItem)
                }
                // A fresh one-element list is posted, so the runnable is not affected by later
                // changes to selectedFiles.
                val tempList = arrayListOf<FileItem>()
                tempList.add(arrayList[position])

                threadHandler.post(ForwardSendRunnable(this, tempList))
            }

        } else {

            val isAlreadyAdded = selectedFiles.indexOfFirst {
                it.path == arrayList[position].path
            }

            if (isAlreadyAdded != -1) {
                selectedFiles.removeAt(isAlreadyAdded)
            }

            val isAlreadyDeselected = deselectedFiles.indexOfFirst { fileItem ->
                fileItem.path == arrayList[position].path
            }

            if (isAlreadyDeselected != -1) {
                deselectedFiles.get(isAlreadyDeselected).selected = false
            } else {
                deselectedFiles.add(arrayList[position])
            }
            arrayList[position].selected = isChecked
            filesAdapter.notifyItemChanged(position)
            recFileSelectAll.tag = R.drawable.locunselected_ico
            Glide.with(finalContext).load(R.drawable.locunselected_ico).into(recFileSelectAll)

            threadHandler.post(ModelSyncTask(this))

        }


    }


    override fun openFile(filePath: String) {
        val file = File(filePath)
        if (file.exists()) {
            val context = finalContext
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(
                    if (Build.VERSION.SDK_INT >= 24) FileUtils.getFileUri(context, file) else Uri.fromFile(file),
                    "*/*"
                )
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
    }

    override fun onDestroy() {
        // threadHandler is only created in onCreateView, which may not have run, hence the
        // isInitialized check.
        if (::threadHandler.isInitialized)
            threadHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed with the view and must be
     * added while a view exists; in delete mode DelayedRunnable calls this instead of
     * onCreateView.
     */
    fun observeViewModel() {
        try {
            viewModel.previewItem.observe(viewLifecycleOwner, SelectedObserver(this))
            viewModel.shareItem.observe(viewLifecycleOwner, DeleteStatusObserver(this))
            viewModel.deleteItem.observe(viewLifecycleOwner, ErrorObserver(this))
            viewModel.openItem.observe(
                viewLifecycleOwner,
                FinishObserver(this)
            )
        } catch (e: Exception) {

        }
    }
    /**
     * Sticky and on MAIN, so an event posted before registering arrives right when onCreateView
     * registers. Only the first transfer state is read; its folder name is matched
     * case-insensitively, e.g. "EBOOKS" sets "Ebooks" and the ebooks list. An unknown folder
     * leaves the name and list unchanged but still schedules the load; an empty state list
     * schedules nothing, yet isEventHandled stays true.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    fun eventBusApps(eventBusNestedFiles: NestedFilesEvent) {
        if (!isEventHandled) {  // Only handle the event once
            isEventHandled = true

            // requireParentFragment throws if this fragment has no parent fragment.
            if (isAdded && !requireParentFragment().requireActivity().isFinishing) {
                try {
                    if (eventBusNestedFiles.transferStates.size > 0) {
                        when {
                            eventBusNestedFiles.transferStates[0].folder.equals("docs", ignoreCase = true) -> {
                                currentFolderName = "Documents"
                                currentFiles = eventBusNestedFiles.transferStates[0].files
                            }
                            eventBusNestedFiles.transferStates[0].folder.equals("ebooks", ignoreCase = true) -> {
                                currentFolderName = "Ebooks"
                                currentFiles = eventBusNestedFiles.transferStates[0].ebooks
                                Log.i("insideNested","eventBusApps: nested innnn  "+currentFiles.size+" ")
                            }
                            eventBusNestedFiles.transferStates[0].folder.equals("archives", ignoreCase = true) -> {
                                currentFolderName = "Archives"
                                currentFiles = eventBusNestedFiles.transferStates[0].archives
                            }
                        }

                        // delayHandler must already exist; onCreateView creates it before
                        // registering, because registration can deliver this event at once.
                        delayHandler.postDelayed(pendingRunnable, 100)

                    }
                } catch (e: Exception) {
                    Log.i("userVisible", "setUserVisibleHint: erroror " + e)
                }
            }
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // activity!! throws if the fragment is detached when the view is created.
        finalContext = activity!!

        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(true)
        threadHandler = Handler()
        delayHandler = Handler()
        resources.getDimension(R.dimen._17sdp)
        val view = inflater.inflate(R.layout.locnested_filesfrag, container, false)
        rootView = view

        try {
            arguments?.let { args ->
                isFromRecSent = args.getBoolean("isFromRecSent", false)
                isFromSent = args.getBoolean("isFromSent", false)
            }


            topFilesLayout = rootView.findViewById(R.id.topFilesRel)
            recFileSelectAll = rootView.findViewById(R.id.recFileSelectAll)
            deleteFileIcon = rootView.findViewById(R.id.deleteFileIcon)


            deleteFileIcon.isEnabled = false

            // EventBus rejects registering the same subscriber twice, and onDestroyView
            // unregisters, so each new view registers again behind this check.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }


            // The select-all icon shows in both modes; the delete icon only in delete mode.
            if (isFromRecSent) {
                recFileSelectAll.visibility = View.VISIBLE
                deleteFileIcon.visibility = View.VISIBLE
            } else {
                recFileSelectAll.visibility = View.VISIBLE
                deleteFileIcon.visibility = View.GONE
            }


            recFileSelectAll.setOnClickListener(ViewClickListener(this))
            // Delete mode wires the delete icon and defers observeViewModel to DelayedRunnable;
            // the other mode observes right away.
            if (isFromRecSent) {
                deleteFileIcon.setOnClickListener(DeleteClickListener(this))
            } else {
                observeViewModel()
            }


        } catch (ignored: Exception) {
        }


        return rootView
    }


    /**
     * The dialog view is inflated by hand so its window background can be made transparent and its
     * own layout drawn. The dialog is kept in delAlertDialog so onDestroyView can dismiss it if
     * still showing.
     */
    fun showDeleteDialog() {
        try {

            val inflater = finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.locdelete_dialog_layout, null)
            val build: AlertDialog.Builder = AlertDialog.Builder(finalContext)
            build.setCancelable(true)
            build.setView(view)
            try {

                delAlertDialog = build.create()
                delAlertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val noDelete = view.findViewById<Button>(R.id.noDelete)
                val yesDelete = view.findViewById<Button>(R.id.yesDelete)

                if (isFromSent) {

                    val deletetext = view.findViewById<TextView>(R.id.deleteText)
                    deletetext.text = "You want to delete these items?"
                }



                noDelete.setOnClickListener(CancelDeleteClickListener(this))
                yesDelete.setOnClickListener(ConfirmDeleteClickListener(this))




                delAlertDialog.show()


            } catch (e: Exception) {

                e.printStackTrace()
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }


    /**
     * Raises showImagePanel or showAudioPanel on the shared view model depending on isFromSent,
     * which must be read before the flags are reset below. isEventHandled is cleared so the sticky
     * event loads the next view.
     */
    override fun onDestroyView() {
        try {
            Log.i("userVisible", "setUserVisibleHint: done destroyed nested ")
            isEventHandled = false

            if (isFromSent) {

                viewModel.showImagePanel.value = true
            } else {

                viewModel.showAudioPanel.value = true
            }
            isFromRecSent = false
            isFromSent = false
            selectedFiles.clear()
            loadedFiles.clear()
            selectedForDelete.clear()


            EventBus.getDefault().unregister(this)
            EventBus.getDefault().removeStickyEvent(this)



            Job().cancel()
            Job().cancel()

            arrayListOf<FileItem>()

            Job().cancel()
            Job().cancel()
            // delayHandler, progressDialog and delAlertDialog are lateinit and may never have been
            // set, hence the isInitialized checks.
            if (::delayHandler.isInitialized)
                delayHandler.removeCallbacks(pendingRunnable)
            if (::progressDialog.isInitialized && progressDialog.isShowing)
                progressDialog.dismiss()
            if (::delAlertDialog.isInitialized && delAlertDialog.isShowing) {
                delAlertDialog.dismiss()
            }
        } catch (ignored: Exception) {

        }


        super.onDestroyView()
        // Cleared after super.onDestroyView so a later view starts with an empty cache.
        viewCache.clear()


    }






    /**
     * Send-mode tick logic like onSingleItemChecked, but it posts ViewModelSendRunnable on tick
     * and ListRefreshTask2 on untick, and redraws the row before updating the header icon.
     * Unticking requires the item's path to be in selectedFiles, since the found index goes
     * straight to removeAt.
     */
    fun toggleItemSelection(position: Int, arrayList: ArrayList<FileItem>, isChecked: Boolean) {

        if (isChecked) {
            arrayList[position].selected = isChecked

            if (selectedFiles.any { filee -> filee.path == arrayList[position].path }) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ")
                return

            } else {
                selectedFiles.add(arrayList[position])


                filesAdapter.notifyItemChanged(position)

                if (selectedFiles.size == currentFiles.size) {
                    Glide.with(finalContext).load(R.drawable.locselected_ico).into(recFileSelectAll)
                    recFileSelectAll.tag = R.drawable.locselected_ico

                }

                val isDeselectedItem = deselectedFiles.indexOfFirst {
                    it.path == arrayList[position].path
                }
                if (isDeselectedItem != -1) {
                    deselectedFiles.removeAt(isDeselectedItem)
                }
                val tempList = arrayListOf<FileItem>()
                tempList.add(arrayList[position])

                threadHandler.post(ViewModelSendRunnable(this, tempList))
            }

        } else {

            val isAlreadyAdded = selectedFiles.indexOfFirst {
                it.path == arrayList[position].path
            }
            selectedFiles.removeAt(isAlreadyAdded)


            val isAlreadyDeselected = deselectedFiles.indexOfFirst { fileItem ->
                fileItem.path == arrayList[position].path
            }
            if (isAlreadyDeselected != -1) {
                deselectedFiles.get(isAlreadyDeselected).selected = false

            } else {
                deselectedFiles.add(arrayList[position])

            }
            arrayList[position].selected = isChecked


            recFileSelectAll.tag = R.drawable.locunselected_ico

            Glide.with(finalContext).load(R.drawable.locunselected_ico).into(recFileSelectAll)
            filesAdapter.notifyItemChanged(position)
            val newSelectTask = ListRefreshTask2(this)
            threadHandler.post(newSelectTask)

        }

    }


    /**
     * Same selection bookkeeping as toggleItemSelection but never redraws the row, so the caller
     * must refresh the adapter. Unticking likewise requires the path in selectedFiles and posts
     * ModelRefreshTask.
     */
    fun toggleItemSelectionQuiet(position: Int, arrayList: ArrayList<FileItem>, isChecked: Boolean) {

        if (isChecked) {

            arrayList[position].selected = isChecked

            if (selectedFiles.any { filee -> filee.path == arrayList[position].path }) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ")
                return

            } else {
                selectedFiles.add(arrayList[position])


                if (selectedFiles.size == currentFiles.size) {
                    Glide.with(finalContext).load(R.drawable.locselected_ico).into(recFileSelectAll)
                    recFileSelectAll.tag = R.drawable.locselected_ico

                }

                val isDeselectedItem = deselectedFiles.indexOfFirst {
                    it.path == arrayList[position].path
                }
                if (isDeselectedItem != -1) {
                    deselectedFiles.removeAt(isDeselectedItem)
                }
                val tempList = arrayListOf<FileItem>()
                tempList.add(arrayList[position])

                val selectTask = ViewModelSendRunnable(this, tempList)
                threadHandler.post(selectTask)
            }

        } else {


            val isAlreadyAdded = selectedFiles.indexOfFirst {
                it.path == arrayList[position].path
            }
            selectedFiles.removeAt(isAlreadyAdded)

            recFileSelectAll.tag = R.drawable.locunselected_ico
            Glide.with(finalContext).load(R.drawable.locunselected_ico).into(recFileSelectAll)
            val isAlreadyDeselected = deselectedFiles.indexOfFirst { fileItem ->
                fileItem.path == arrayList[position].path
            }
            if (isAlreadyDeselected != -1) {
                deselectedFiles.get(isAlreadyDeselected).selected = false

            } else {
                deselectedFiles.add(arrayList[position])

            }
            arrayList[position].selected = isChecked



            val deselectTask = ModelRefreshTask(this)
            threadHandler.post(deselectTask)

        }

    }


    /**
     * Holds the fragment through a WeakReference so a queued load does not keep it alive; if it
     * was collected, run does nothing. Order matters: setupRecyclerView creates filesAdapter
     * before it is used, currentFolder is set before items are added, and isLoaded is set last so
     * refreshRows waits for a filled list.
     */
    private class DelayedRunnable(
        fragment: NestedFilesFragment
    ) : Runnable {
        private val fragmentWeakReference = WeakReference(fragment)

        override fun run() {
            fragmentWeakReference.get()?.apply {
                Log.i("userVisible", "setUserVisibleHint: done destroyed nested 33")

                setupRecyclerView()
                if (isFromRecSent) observeViewModel()

                filesAdapter.currentFolder = currentFolderName
                filesAdapter.addItems(currentFiles)
                isLoaded = true
            }
        }
    }


}
