/*
 * Shows a list of audio items taken from a LiveData on a SenderViewModel shared with the host
 * activity, and lets the user select rows, open one in another app or confirm deletion. onCreate
 * must run before onCreateView: it sets the view model's repository and LiveData, and onCreateView
 * then observes that LiveData for the view's lifetime. Each emission refills allAudios and
 * adapterAudios, and the adapter is built over adapterAudios. Selection callbacks from the adapter
 * keep selectedAudios and the select-all and delete icons in step. onDestroyView empties the lists
 * and closes any dialogs still showing.
 */
package app.history.audio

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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.coroutines.util.FileUtils
import app.filelist.model.FileItem
import app.viewmodel.sender.SenderRepository
import app.viewmodel.sender.SenderRepository.AppListSource
import app.viewmodel.sender.SenderViewModel
import app.ui.audio.AudioListAdapter
import app.interfaces.listeners.LocAudioClickFace
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R

import java.io.File

/**
 * Each adapter built here registers this fragment as both its preview and delete listener, so rows
 * call back into the overrides below.
 */
@Suppress("DEPRECATION")
class RecentAudioHistoryFragment : Fragment(), LocAudioClickFace,
    AudioListAdapter.DeleteInterface {
    lateinit var audioAdapter: AudioListAdapter
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var selectAllIcon: ImageView
    lateinit var deleteIcon: ImageView
    lateinit var finalContext: Context
    private var hasLoaded: Boolean = false

    lateinit var deleteDialog: AlertDialog

     /**
      * Holds a copy of the last non-empty emission; its size is compared with selectedAudios to
      * decide when select-all shows as checked.
      */
     @JvmField
    val allAudios: ArrayList<FileItem> = ArrayList()
    /**
     * This val is the instance handed to the adapter in setupRecyclerView; it is cleared and
     * refilled in place, never reassigned.
     */
    @JvmField val adapterAudios: ArrayList<FileItem> = ArrayList()
    /**
     * Rows the user has checked, in the order checked; unchecking removes by matching path.
     */
    @JvmField val selectedAudios: ArrayList<FileItem> = ArrayList()
     @JvmField
    val selectionLimit: Int = 100
     @JvmField
    var selectedCount: Int = 0

    /**
     * Created in onCreateView; onDestroy removes only callbacks and messages posted with this
     * fragment as their token.
     */
    private lateinit var threadHandler: Handler

    /**
     * Rebuilt with each view and not cancelable, so the user cannot close it while work is
     * running.
     */
    lateinit var progressDialog: ProgressDialog

    /**
     * Obtained through ViewModelProvider with the activity as owner, so fragments of the same
     * activity get the same instance.
     */
    lateinit var audioViewModel: SenderViewModel

    companion object{
        @JvmField
        val DEFAULT_VALUE: Int = 0

        @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setupRecyclerView(audioScope : RecentAudioHistoryFragment) {
        try {
            audioScope.recyclerView = audioScope.rootView.findViewById(R.id.recAdRecyclerView)
            audioScope.audioAdapter = AudioListAdapter(audioScope.adapterAudios, audioScope.finalContext)
            // A deprecated call, covered by the class-level deprecation suppression.
            audioScope.recyclerView.isDrawingCacheEnabled = true
            audioScope.recyclerView.adapter = audioScope.audioAdapter
            audioScope.audioAdapter.setPreviewListener(audioScope)
            audioScope.audioAdapter.setDeleteListener(audioScope)
            audioScope.recyclerView.layoutManager = LinearLayoutManager(audioScope.finalContext, LinearLayoutManager.VERTICAL, false)
        }catch (_: Exception){}
    }
    }


    @Suppress("LocalVariableName")
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showDeleteDialog()
    {
        try {

            val systemService = finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val inflate_view: View? = systemService.inflate(R.layout.locdelete_dialog_layout, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(finalContext)
            builder.setCancelable(true)
            // If inflation yields null, no dialog is built or shown.
            inflate_view?.let {
                try {
                    builder.setView(it)
                    deleteDialog = builder.create() as AlertDialog
                    deleteDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    val noBtn = it.findViewById<Button>(R.id.noDelete)
                    val yesBtn = it.findViewById<Button>(R.id.yesDelete)
                    val title = it.findViewById<TextView>(R.id.deleteText)
                    title.text = "You want to delete these items?"
                    noBtn.setOnClickListener(CancelDeleteClickListener(this))
                    yesBtn.setOnClickListener(ConfirmDeleteClickListener(this))
                    deleteDialog.show()
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

    }




    /**
     * Example: with three rows and two already selected, checking the third makes selectedAudios
     * size 3 equal to allAudios size 3, so select-all shows checked. Unchecking any row always
     * resets select-all, and the delete icon turns off only once no selection remains.
     */
    override fun onSelectionChanged(
        position: Int, audioList: ArrayList<FileItem>, imgPath: String,
        isAudioSelected: Boolean
    ) {
        try {
            if (isAudioSelected) {
                audioList[position].isSelected = true
                selectedAudios.add(audioList[position])
                // Redraws just the one row whose check state changed.
                audioAdapter.notifyItemRangeChanged(position,1)
                if (selectedAudios.size == allAudios.size) {
                    selectAllIcon.tag = R.drawable.locselected_ico
                    selectAllIcon.setImageResource(R.drawable.locselected_ico)
                }
                deleteIcon.setImageResource(R.drawable.delete_on)
                deleteIcon.isEnabled = true
            } else {
                selectAllIcon.tag = R.drawable.locunselected_ico
                selectAllIcon.setImageResource(R.drawable.locunselected_ico)
                audioList[position].isSelected = false
                // Matched by path rather than by object, and only the first match is removed.
                val pos = selectedAudios.indexOfFirst { it.path == audioList[position].path }
                if (pos != -1) {
                    selectedAudios.removeAt(pos)
                }
                audioAdapter.notifyItemRangeChanged(position, 1)
                if(selectedAudios.isEmpty()) {
                    deleteIcon.setImageResource(R.drawable.delete_off)
                    deleteIcon.isEnabled = false
                }
            }
        }catch (_: Exception){}
    }

    override fun onAudioClick(audioPath: String) {
        val audio = File(audioPath)
        if (audio.exists()) {
            val context = finalContext
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                // Lets the chosen app read the file through the URI it is given.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                var fileUri: Uri? = null
                fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileUtils.getFileUri(context, audio)
                } else {
                    Uri.fromFile(audio)
                }
                intent.setDataAndType(fileUri, "audio/*")
                if (intent.resolveActivityInfo(context.packageManager, 0) != null) {
                    context.startActivity(Intent.createChooser(intent, "Open With"))
                } else {
                    Toast.makeText(context.applicationContext,
                        "No app found in this device to view this file", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioViewModel =
            activity?.let { ViewModelProvider(it).get(SenderViewModel::class.java) } ?: throw Exception("Invalid Call")
        audioViewModel.repository = SenderRepository(audioViewModel.getApplication())
        val source : AppListSource? = audioViewModel.repository.appListSource
         audioViewModel.appsLiveData = source?.appsLiveData
    }

    /**
     * Holds the fragment itself, so rows can be written into its lists and its adapter refreshed.
     */
    internal class AppListObserver(val context: RecentAudioHistoryFragment) :
        Observer<ArrayList<FileItem>> {
        /**
         * Null or empty emissions are ignored, so a list that becomes empty leaves the old rows
         * shown. Non-empty emissions replace both lists.
         */
        override fun onChanged(t: ArrayList<FileItem>) {
           if (!t.isNullOrEmpty()) {

               context.recyclerView.visibility = View.VISIBLE
               // Each emission is the whole sent list: it replaces the rows rather than adding to them.
               context.allAudios.clear()
               context.adapterAudios.clear()
               context.allAudios.addAll(t)
               context.adapterAudios.addAll(t)
               if(!context.allAudios.isNullOrEmpty()) {
                   context.requireView().findViewById<LinearLayout>(R.id.recAdEmptyLin).visibility = View.GONE
                   context.requireView().findViewById<RelativeLayout>(R.id.recAdTopRel).visibility = View.VISIBLE
               }
               context.audioAdapter.notifyDataSetChanged()
           }
        }
    }

    override fun onAudioChecked(
        position: Int,
        audiosListAdapter: ArrayList<FileItem>, isInSelectionMode: Boolean
    ) {

    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The host activity serves as the context for the dialog, the adapter and intents from
        // here on.
        finalContext = requireActivity()
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        progressDialog.setCancelable(false)
        threadHandler = Handler()
        val imageSize = resources.getDimension(R.dimen._17sdp)
        rootView = inflater.inflate(R.layout.locrec_audiofrag, container, false)
        // The owner is the view, so each new view of the page gets the list again. A null source
        // registers nothing.
        audioViewModel.appsLiveData?.observe(viewLifecycleOwner, AppListObserver(this))

        try {
            selectAllIcon = rootView.findViewById(R.id.recAdSelectAll)
            deleteIcon = rootView.findViewById(R.id.deleteAdIcon)
            // Delete starts disabled until a row is selected.
            deleteIcon.isEnabled = false
            selectAllIcon.setOnClickListener(SelectAllClickListener(this))
            deleteIcon.setOnClickListener(DeleteClickListener(this))
            // The list is set up before the sent-list observer first delivers.
            setupRecyclerView(this)
        }catch (_: Exception){}
        return rootView
    }

    override fun onStart() {
        super.onStart()
    }
    override fun onDestroy() {
        threadHandler.removeCallbacksAndMessages(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        try {
            // Emptying the lists and the selection means the next view starts blank until the
            // LiveData emits again.
            selectedCount = 0
            allAudios.clear()
            adapterAudios.clear()
            selectedAudios.clear()
            val copyJob = FileUtils.createJob()
            val shareJob = FileUtils.createJob()
            val pasteJob = FileUtils.createJob()
            val selectUnselectJob = FileUtils.createJob()
            FileUtils.cancelJob(copyJob)
            FileUtils.cancelJob(shareJob)
            FileUtils.cancelJob(pasteJob)
            FileUtils.cancelJob(selectUnselectJob)
            // Checked with isInitialized because showDeleteDialog may never have run, and
            // onCreateView may not have run either, before the view is destroyed.
            if (::progressDialog.isInitialized && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
            if (::deleteDialog.isInitialized && deleteDialog.isShowing) {
                deleteDialog.dismiss()
            }
        }catch (_: Exception){}
        super.onDestroyView()
    }
}
