/*
 * Lists the audio files received into the share download folder, lets the user tick them, open one
 * in another app, or delete the ticked ones. onCreateView posts refreshTask after a short delay.
 * RefreshRunnable shows the paging path: a MediaStore query on the IO dispatcher through
 * loadRecentAudios, then, on the main thread, a copy of up to 100 items into loadedAudios and a
 * rebuilt adapter from initRecyclerView. Three lists share the state: allAudios holds every query
 * result, loadedAudios is what the adapter shows, and selectedAudios holds the ticked items, kept
 * in step by onSelectionChanged and the select-all icon, whose tag records which image it shows.
 * The delete icon opens a dialog whose confirm button starts deletion in a coroutine scope, and
 * onDestroyView clears the lists, pending callbacks and open dialogs.
 */
package app.history.audio

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.ContentUris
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.util.cancelJob
import app.coroutines.util.getFileUri
import app.coroutines.util.newJob
import app.coroutines.util.textEquals
import app.filelist.model.FileItem
import app.ui.audio.AudioListAdapter
import app.coroutines.util.FileUtils
import app.interfaces.listeners.LocAudioClickFace
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileNotFoundException

/**
 * The adapter calls back into this fragment through both interfaces; initRecyclerView registers it
 * as preview and delete listener on each new adapter.
 */
class AudioRecentFragment  : Fragment(), LocAudioClickFace, AudioListAdapter.DeleteInterface {
    /**
     * Always 0, so every page RefreshRunnable copies starts at the first item of allAudios.
     */
    private val startIndex = 0
    lateinit var audioAdapter: AudioListAdapter
    /**
     * False until RefreshRunnable has filled loadedAudios once; when true, the next run appends a
     * page instead of replacing the list.
     */
    @JvmField var loadingFlag = false
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var selectAllIcon: ImageView
    lateinit var deleteAdIcon: ImageView
    @JvmField var allAudios: ArrayList<FileItem> = ArrayList()
    /**
     * Passed by reference to the adapter in initRecyclerView, so assigning a new list (as
     * RefreshRunnable does) only shows up after initRecyclerView runs again.
     */
    @JvmField var loadedAudios: ArrayList<FileItem> = ArrayList()
    /**
     * Holds the same FileItem objects as the adapter list, so deleteSelectedAudios can remove them
     * from loadedAudios by equality.
     */
    @JvmField var selectedAudios: ArrayList<FileItem> = ArrayList()
    lateinit var finalContext: Context
    lateinit var progressDialog: ProgressDialog
    private var mainHandler: Handler? = null
    /**
     * Milliseconds before refreshTask first runs; converted to Long when posted in onCreateView.
     */
    @JvmField val refreshDelay = 100
    /** The first load: empty state or first page, then the paging listener (setListAtStartCoroutine3). */
    val refreshTask: Runnable = Runnable {
        val scope = SetListAtStartScope(this)
        scope.job = FileUtils.launch(scope) { setListAtStartCoroutine3(scope) }
    }
    /**
     * Created in onCreateView; onDestroy clears it behind an isInitialized check because
     * onCreateView may never have run.
     */
    private lateinit var threadHandler: Handler
    lateinit var delAlertDialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The !! throws if the fragment is not attached; the context is reused for dialogs,
        // toasts, the adapter and the MediaStore query.
        finalContext = getActivity()!!
        progressDialog = ProgressDialog(finalContext)
        progressDialog.setMessage("Processing...")
        // Not cancellable, so back or an outside tap cannot close it while it is shown; only code
        // calls dismiss.
        progressDialog.setCancelable(false)
        threadHandler = Handler()
        val txtSize = resources.getDimension(R.dimen._17sdp)
        rootView = inflater.inflate(R.layout.locrec_audiofrag, container, false)

        try {
            mainHandler = Handler()
            // The load is posted before the icons are looked up; because it runs at least 100 ms
            // later on the main looper, rootView and the icons are set by then.
            mainHandler!!.postDelayed(refreshTask, refreshDelay.toLong())
            selectAllIcon = rootView.findViewById(R.id.recAdSelectAll)
            deleteAdIcon = rootView.findViewById(R.id.deleteAdIcon)
            // Delete starts disabled; onSelectionChanged enables it on the first tick and disables
            // it when selectedAudios becomes empty.
            deleteAdIcon.isEnabled = false
            selectAllIcon.setOnClickListener(SelectAllClickListener(this))
            deleteAdIcon.setOnClickListener(DeleteClickListener(this))
        } catch (e: Exception) {
        }
        return rootView
    }

    override fun onDestroy() {
        if (::threadHandler.isInitialized) {
            threadHandler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        try {
            allAudios.clear()
            loadedAudios.clear()
            selectedAudios.clear()
            newJob().cancelJob()
            newJob().cancelJob()
            newJob().cancelJob()
            newJob().cancelJob()
            // Drops refreshTask if its delay has not yet elapsed, so the first load does not run
            // after the view is gone.
            mainHandler?.removeCallbacks(refreshTask)
            // Both dialogs are lateinit and delAlertDialog exists only after showDeleteDialog has
            // run, hence the isInitialized checks before dismissing.
            if (this::progressDialog.isInitialized && progressDialog.isShowing )progressDialog.dismiss()
            if (this::delAlertDialog.isInitialized && delAlertDialog.isShowing) delAlertDialog.dismiss()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }


    /*------------------------------------------PREVIEW----------------------------------------------------------------- */

    override fun onAudioClick(audioPath: String) {
        // A path that no longer exists on disk is ignored without any message.
        val file = File(audioPath)
        if (file.exists()){
            val context = finalContext
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val apkURI: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.getFileUri(file)
                }else {
                    Uri.fromFile(file)
                }
                intent.setDataAndType(apkURI, "audio/*")
                if(intent.resolveActivityInfo(context.packageManager, 0) != null){
                    context.startActivity(Intent.createChooser(intent, "Open With"))
                }else{
                    Toast.makeText(context.applicationContext, "No app found in this device to view this file", 0).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSelectionChanged(
        index: Int,
        audioList: ArrayList<FileItem>,
        imgPath: String,
        isSelected: Boolean
    ) {
        try {

            // Unticking any item means not everything is selected, so the select-all icon and its
            // tag go back to the unselected image.
            if (!isSelected){
                selectAllIcon.tag = R.drawable.locunselected_ico
                selectAllIcon.setImageResource(R.drawable.locunselected_ico)
                audioList[index].selected = false
                var indexReplace = -1
                for ((index1, item) in selectedAudios.withIndex()) {
                    // The match uses the path, so only the unticked file leaves the selection.
                    if (item.path == audioList[index].path){
                        indexReplace = index1
                        break
                    }
                }
                // indexReplace stays -1 when no path matches, and then nothing is removed.
                if (indexReplace != -1) selectedAudios.removeAt(indexReplace)
                // Rebinds only the one changed row at index.
                audioAdapter.notifyItemRangeChanged(index, 1)
                if (selectedAudios.isEmpty()){
                    deleteAdIcon.setImageResource(R.drawable.delete_off)
                    deleteAdIcon.isEnabled = false
                }

            }else{
                audioList[index].selected = true
                selectedAudios.add(audioList[index])
                audioAdapter.notifyItemRangeChanged(index, 1)
                // Compares against allAudios, not loadedAudios; with 3 audios, the third tick
                // makes both sizes 3 and the select-all icon switches to selected.
                if (selectedAudios.size == allAudios.size){
                    selectAllIcon.tag = R.drawable.locselected_ico
                    selectAllIcon.setImageResource(R.drawable.locselected_ico)
                }
                deleteAdIcon.setImageResource(R.drawable.delete_on)
                deleteAdIcon.isEnabled = true
            }
        } catch (e: Exception) {
        }
    }
    /* -----------------------------------DELETE CLICK LISTENER------------------------------------------------------- */

    class DeleteClickListener(var recFragment: AudioRecentFragment) : View.OnClickListener {
        override fun onClick(view: View?) {
            recFragment.showDeleteDialog()
        }
    }

    /**
     * Inflates the custom delete layout and keeps the dialog in delAlertDialog, so the cancel and
     * confirm listeners and onDestroyView can dismiss it later.
     */
    fun showDeleteDialog() {
        try {

            var alertDialog: AlertDialog?
            val applicationContext = finalContext
            val myLayout = applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val convertView = myLayout.inflate(R.layout.locdelete_dialog_layout, null) as View?
            val alertbulider = AlertDialog.Builder(finalContext)
            alertbulider.setCancelable(true)
            if (convertView != null) {
                try {
                    alertbulider.setView(convertView)
                    alertDialog = alertbulider.create()
                    delAlertDialog = alertDialog!!
                    if (delAlertDialog.window != null) {
                        // Colour 0 is fully transparent, so only the inflated layout's own
                        // background is visible around the buttons.
                        val colorDrawable = ColorDrawable(0)
                        (delAlertDialog.window)?.setBackgroundDrawable(colorDrawable)
                    }
                    val noButton = convertView.findViewById(R.id.noDelete) as Button
                    val yesButton = convertView.findViewById(R.id.yesDelete) as Button
                    noButton.setOnClickListener(CancelDeleteClickListener(this))
                    yesButton.setOnClickListener(ConfirmDeleteClickListener(this))
                    delAlertDialog.show()
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
    class CancelDeleteClickListener (private val mRecFragment : AudioRecentFragment) : View.OnClickListener {
        /**
         * Closes the dialog only; the selection and the delete icon stay as they were.
         */
        override fun onClick(v: View?) {
            mRecFragment.delAlertDialog.dismiss()
        }
    }

    class SelectAllClickListener(private val mRecFragment: AudioRecentFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            try {

                // The tag logic below needs the clicked view to be the ImageView itself.
                if (v !is ImageView) return
                val unClick = HashSet<Int>()
                unClick.add(R.drawable.locunselected_ico)
                // The selected icon's tag means "all selected", so that click clears the selection;
                // a tag never set (first tap) or the unselected icon selects all.
                val imgTag = if (v.tag !in unClick && v.tag != null){
                    v.tag = R.drawable.locunselected_ico
                    v.setImageResource(R.drawable.locunselected_ico)
                    false
                }else{
                    v.tag = R.drawable.locselected_ico
                    v.setImageResource(R.drawable.locselected_ico)
                    true
                }
                // Marks or clears every item of allAudios, then rebinds the list and the delete icon.
                SelectAllScope(mRecFragment, imgTag).selectAll()
            } catch (e: Exception) {
            }
        }


    }

    class ConfirmDeleteClickListener (private val mRecFragment : AudioRecentFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The dialog closes before deletion starts; the work runs in the HisRecAudioScope job.
            mRecFragment.delAlertDialog.dismiss()
            val scope = HisRecAudioScope(mRecFragment)
            scope.job = FileUtils.launch(scope) { deleteAudioCoroutine(scope) }
        }
    }

    /**
     * Deletes every ticked file in its own coroutine on the IO dispatcher, waits for all of them,
     * then updates the list and icons on the main thread; an empty selection does nothing.
     */
    private fun deleteSelectedAudios() {
        if (selectedAudios.size > 0){
            try  {
                progressDialog.show()
                // Becomes false when any file is missing or File.delete returns false; deletedList
                // collects only the files that were removed.
                var deleteStatus = true
                val deletedList: HashSet<FileItem> = HashSet()
                CoroutineScope(Dispatchers.IO).launch {
                    val jobs = mutableListOf<Job>().apply {
                        selectedAudios.forEach { audio ->
                            add(launch(coroutineContext) {
                                Log.i("LocRecAudio","deleteSelectedAudios: audio path "+audio.path)
                                val audioFile = File(audio.path!!)
                                if (audioFile.exists()) {
                                    val audioDeleted = audioFile.delete()
                                    if (audioDeleted) {
                                        deletedList.add(audio)
                                    }
                                    if (!audioDeleted) deleteStatus = false
                                } else deleteStatus = false
                            })
                        }
                    }
                    // Waits for every deletion, so the result toast reflects all files.
                    jobs.forEach { it.join() }

                    CoroutineScope(Dispatchers.Main).launch {
                        // The whole selection is cleared, but only files in deletedList leave
                        // loadedAudios; with 3 ticked and 1 missing, 2 rows disappear and the
                        // toast reads "Could not delete all audios".
                        selectedAudios.clear()
                        deletedList.forEach { audio ->
                            loadedAudios.remove(audio)
                        }
                        audioAdapter.notifyDataSetChanged()
                        delAlertDialog.dismiss()
                        progressDialog.dismiss()
                        deleteAdIcon.setImageResource(R.drawable.delete_off)
                        deleteAdIcon.isEnabled = false
                        val toastMessage = if (deleteStatus) "Audios deleted successfully" else "Could not delete all audios"
                        Toast.makeText(finalContext, toastMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            catch (e: Exception){}
        }
    }

    /**
     * Loads all matching audios on the IO dispatcher, then on the main thread either shows the
     * first page (loadingFlag false) or appends the next page (loadingFlag true).
     */
    class RefreshRunnable (val mAudioFrag : AudioRecentFragment) :  Runnable{
        override fun run() {

            /* ---------------------------------GET ALL HISTORY AUDIOS CATEGORY FRAGMENT---------------------------*/
            try {
                CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
                    // Runs the MediaStore query off the main thread and replaces allAudios with
                    // the new list.
                    mAudioFrag.allAudios = loadRecentAudios(mAudioFrag.finalContext)
                    withContext(Dispatchers.Main) {
                        if (mAudioFrag.loadingFlag) {
                            // In append mode an index past the end means there is nothing left,
                            // and the return also skips the rebuild below.
                            if (mAudioFrag.startIndex >= mAudioFrag.allAudios.size) return@withContext
                            // endIndex is capped at the list size: 250 audios give 100, 40 audios
                            // give 40, because 100 is not in 0..40.
                            val endIndex = if ((mAudioFrag.startIndex + 100) in 0..mAudioFrag.allAudios.size)
                                mAudioFrag.startIndex + 100
                            else
                                mAudioFrag.allAudios.size
                            mAudioFrag.loadedAudios.addAll(
                                mAudioFrag.allAudios.subList(mAudioFrag.startIndex, endIndex)
                            )
                            mAudioFrag.audioAdapter.notifyItemRangeInserted(
                                mAudioFrag.startIndex,
                                mAudioFrag.startIndex + 100
                            );
                            mAudioFrag.loadingFlag = false
                        } else {
                            // A fresh list on the first load; the adapter only gets it through
                            // initRecyclerView below.
                            mAudioFrag.loadedAudios = ArrayList()
                            val endIndex = if ((mAudioFrag.startIndex + 100) in 0..mAudioFrag.allAudios.size)
                                mAudioFrag.startIndex + 100
                            else
                                mAudioFrag.allAudios.size
                            mAudioFrag.loadedAudios.addAll(
                                mAudioFrag.allAudios.subList(mAudioFrag.startIndex, endIndex)
                            )
                            mAudioFrag.loadingFlag = true
                        }
                        // Removes any pending refreshTask, then builds a new adapter over the
                        // current loadedAudios.
                        mAudioFrag.mainHandler?.removeCallbacks(mAudioFrag.refreshTask)
                        mAudioFrag.initRecyclerView()
                    }
                }
            } catch (e:Exception) {}

        }

    }

    companion object {
        // Audio files received into the share download folder, newest first
        @SuppressLint("Recycle", "InlinedApi")
        @JvmStatic
        fun loadRecentAudios(context: Context): ArrayList<FileItem> {
            val audios = ArrayList<FileItem>()
            var cursor: Cursor? = null
            try {
                var sortOrder: String = "${MediaStore.Audio.Media.DATE_MODIFIED}" + " DESC";

                var selection: String? = null
                var selectionArgs: Array<String>? = null
                // On older versions the pattern matches the share folder name anywhere in the
                // path; from Android R it is replaced by one anchored to the public Downloads
                // directory followed by that folder.
                selectionArgs = arrayOf("%lokuSHAREALL%")
                selection = MediaStore.Audio.Media.DATA + " like ?"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    selectionArgs = arrayOf("%"+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()+"/lokuSHAREALL%")
                }

                // Both branches run the same query; the version changes only selectionArgs above.
                cursor = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder)

                    }
                    else -> {
                        context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, sortOrder)
                    }
                }
                if (cursor != null) {
                    // Throws if the DATA column is missing; the outer catch then logs it and an
                    // empty list is returned.
                    val dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (cursor.moveToNext()) {
                        val audioPath = cursor.getString(dataIndex)
                        val audioModel = FileItem()
                        val imgFile = File(audioPath)
                        // Zero-length files are skipped. File.length returns 0 for
                        // a missing file, so those are skipped too.
                        if (imgFile.length() > 0L) {
                            Log.i(
                                "totalRecAudios",
                                "getAllVideos: this is video outtttt bucket  " + imgFile.absolutePath + " "
                            );
                            audioModel.name = imgFile.name
                            audioModel.path = audioPath
                            audioModel.selected = false
                            val fileLength = imgFile.length()
                            // mimeType holds the short, human-readable size text (for example
                            // about 1.5 MB for 1,500,000 bytes), while size keeps the raw byte
                            // count.
                            val fileSizeInKB = Formatter.formatShortFileSize(context, fileLength)
                            audioModel.mimeType = fileSizeInKB
                            audioModel.size = fileLength

                            try {
                                var albumArtUri: String? = null
                                // The album id is appended as the last path segment of the
                                // album-art content URI and stored in subtitle.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
                                    val albumId = cursor.getLong(albumIdIndex)

                                    // An album id of -1 leaves subtitle unset.
                                    if (albumId != -1L) {
                                        val albumArtUriObj = ContentUris.withAppendedId(
                                            Uri.parse("content://media/external/audio/albumart"),
                                            albumId
                                        )
                                        albumArtUri = albumArtUriObj.toString()
                                        audioModel.subtitle = albumArtUri
                                    }
                                } else {
                                    val albumIdIndex = cursor.getColumnIndex(
                                        MediaStore.Audio.Media.ALBUM_ID
                                    )
                                    val albumId = cursor.getString(albumIdIndex).toLong()
                                    val albumArtUriObj = ContentUris.withAppendedId(
                                        Uri.parse("content://media/external/audio/albumart"),
                                        albumId
                                    )
                                    albumArtUri = albumArtUriObj.toString()
                                    // Only a non-empty URI string is stored in subtitle.
                                    if (albumArtUri.isNotEmpty()) {
                                        audioModel.subtitle = albumArtUri
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                Log.i(
                                    "exceptionAudio",
                                    "getAllAudios: crashAudio New Audio Exception = $e"
                                )
                            }
                            audios.add(audioModel)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.i("exceptionAudio", "getLockConfirm: video count " + e);
            } finally {
                // Closing in finally also closes the cursor when the loop throws.
                if (cursor != null && !cursor.isClosed) cursor.close()
            }
            // After an exception this holds the items added before it, in query order.
            return audios

        }
    }

    /*-----------------------------------------INITIALIZE RECYCLER VIEW-------------------------------------------------------------------*/

    fun initRecyclerView() {
        try  {

            // Each call makes a new adapter over whichever loadedAudios list is current and
            // registers this fragment as its preview and delete listener again.
            recyclerView = rootView.findViewById(R.id.recAdRecyclerView)
            audioAdapter = AudioListAdapter(loadedAudios, finalContext)
            recyclerView.isDrawingCacheEnabled = true
            recyclerView.adapter = audioAdapter
            audioAdapter.setPreviewListener(this)

            audioAdapter.setDeleteListener(this)

            val layoutMan = LinearLayoutManager(finalContext, LinearLayoutManager.VERTICAL, false)
            // Vertical, not reversed, so rows follow loadedAudios order, newest first.
            recyclerView.layoutManager = layoutMan
        } catch (e: Exception){}
    }


    override fun onAudioChecked(
        index: Int,
        audiosListAdapter: ArrayList<FileItem>,
        isSelected: Boolean
    ) {

    }


}
