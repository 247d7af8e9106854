/*
 * Shows the images held by the sender view model's repository in a four-column grid, lets the user
 * select them for deletion, and opens a tapped image in another app. onCreateView must run first:
 * it stores the context, the root view, the progress dialog and the header icons that the other
 * methods use. onActivityCreated then observes the repository's items through ImageListObserver,
 * bound to the view's lifecycle. allImages holds the whole list, displayedImages is the page given
 * to the adapter, and selectedImages follows the isSelected flags that the adapter's callbacks
 * set. onDestroyView clears all three lists and the counters, so each new view starts loading from
 * zero.
 */
package app.history.image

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
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import app.listeners.image.ImageSelectListener
import app.ui.image.ImageListAdapter
import app.util.getContentUri
import app.viewmodel.sender.SenderRepository
import app.viewmodel.sender.SenderViewModel
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Job
import java.io.File

class HisSentImageFragment : Fragment(), ImageSelectListener,
   ImageListAdapter.DeleteInterface {
   lateinit var senderViewModel: SenderViewModel
   lateinit var recImgSelectAll: ImageView
   lateinit var deleteIcon: ImageView
   @JvmField var selectAllFlag = false
   /**
    * allImages is the full list; displayedImages is what the adapter shows, filled from allImages
    * by SetListAtStartCoroutine; selectedImages holds the items currently marked as selected.
    */
   @JvmField var allImages = ArrayList<FileItem>()
   @JvmField var displayedImages = ArrayList<FileItem>()
   @JvmField var selectedImages = ArrayList<FileItem>()
   @JvmField var listChangeCount = 0
   var loadedCount = 0
   /**
    * Caps the first page: with 250 images, only indices 0 to 99 go into displayedImages at the
    * start.
    */
   @JvmField val maxLoadCount = 100

   lateinit var recyclerView: RecyclerView
   lateinit var imagesAdapter: ImageListAdapter
   private lateinit var threadHandler: Handler
   lateinit var finalContext: Context
   lateinit var viewFinal: View
   lateinit var progressDialog: ProgressDialog
   lateinit var delAlertDialog: AlertDialog

   /**
    * Builds a new dialog on each call and keeps it in delAlertDialog, so onDestroyView can dismiss
    * it if it is still showing; both buttons get listener objects that hold this fragment.
    */
   fun showDeleteDialog() {
      try {
         val viewGroup = null
         val inflater = finalContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
         val dialogViewFinal =
            inflater.inflate(R.layout.locdelete_dialog_layout, viewGroup)
         val rateDial =
            AlertDialog.Builder(finalContext)
         rateDial.setCancelable(true)
         if (dialogViewFinal != null) {
            try {
               rateDial.setView(dialogViewFinal)
               delAlertDialog = rateDial.create()
               if (delAlertDialog.window != null) {
                  // The transparent window background leaves the inflated layout as the only
                  // visible background.
                  delAlertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
               }
               val idSet = dialogViewFinal.findViewById<View>(R.id.noDelete) as Button
               val idShare = dialogViewFinal.findViewById<View>(R.id.yesDelete) as Button
               val delText = dialogViewFinal.findViewById<View>(R.id.deleteText) as TextView
               delText.text = "You want to delete these items?"
               idSet.setOnClickListener(CancelSentDeleteClickListener(this))
               idShare.setOnClickListener(ConfirmClickListener(this))
               delAlertDialog.show()
            } catch (e: java.lang.Exception) {
               e.printStackTrace()
            }
         }
      } catch (e: java.lang.Exception) {
         e.printStackTrace()
      }
   }
   /**
    * Deselecting resets the select-all icon, drops the matching entry from selectedImages and
    * disables delete once nothing is left; selecting adds the item and shows select-all only when
    * the counts match, e.g. 5 selected out of 5 in allImages. The icon's tag is set together with
    * its image, so the current state can be read back from the tag.
    */
   override fun onSelectionChanged(
      position: Int,
      imageList: ArrayList<FileItem>,
      imgPath: String,
      isSelected: Boolean
   ) {
      try {
         if (!isSelected) {
            recImgSelectAll.tag = R.drawable.locunselected_ico
            recImgSelectAll.setImageResource(R.drawable.locunselected_ico)
            imageList[position].isSelected=false
            // The match is by path rather than by object, and indexOfFirst gives -1 when no entry
            // matches, so the removal is skipped.
            val index = selectedImages.indexOfFirst {  it.path.equals(imageList[position].path)}
            if(index != -1) { selectedImages.removeAt(index) }
            // Redraws only the changed cell instead of rebinding the whole grid.
            imagesAdapter.notifyItemRangeChanged(position, 1)
            if(selectedImages.isEmpty()){
               deleteIcon.setImageResource(R.drawable.delete_off)
               deleteIcon.isEnabled=false
            }
         } else {
            imageList[position].isSelected=true
            selectedImages.add(imageList[position])
            imagesAdapter.notifyItemRangeChanged(position, 1)
            if(selectedImages.size==allImages.size){
               recImgSelectAll.tag = R.drawable.locselected_ico
               recImgSelectAll.setImageResource(R.drawable.locselected_ico)
            }
            deleteIcon.setImageResource(R.drawable.delete_on)
            deleteIcon.isEnabled=true
         }
      }catch(e:Exception){

      }

   }

   /**
    * A path whose file no longer exists is ignored without feedback.
    */
   override fun onImageClick(imagePath: String) {
      val file = File(imagePath)
      if (file.exists()) {
         val context = finalContext
         try {
            val intent = Intent(Intent.ACTION_VIEW)
            // Lets the app that is picked read the URI without holding storage permission itself.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) getContentUri(context, file)
               else Uri.fromFile(file),
               "image/*"
            )
            // Checks for a handler first, because startActivity would throw if no app can take the
            // intent.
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
   }

   override fun onDateChecked(
      position: Int,
      imagesListAdapter: ArrayList<FileItem>,
      dateListAdapter: java.util.ArrayList<TransferInfo>,
      isSelected: Boolean
   ) {
   }

   override fun onItemChecked(
      position: Int,
      imagesListAdapter: ArrayList<FileItem>,
      dateListAdapter: java.util.ArrayList<TransferInfo>,
      isSelected: Boolean
   ) {
   }



   /**
    * The view model comes from the activity's ViewModelProvider, so it is shared with the
    * activity's other fragments; a detached fragment throws here. The repository is replaced and
    * items is fetched again on each call.
    */
   override fun onActivityCreated(savedInstanceStateUnused: Bundle?) {
      super.onActivityCreated(savedInstanceStateUnused)
      val adp = activity?.let { ViewModelProvider(it).get(SenderViewModel::class.java) }
      if(adp == null) {
         throw Exception("Invalid Call")
      }
      senderViewModel = adp
      senderViewModel.apply {
         repository = SenderRepository(this.getApplication())
         items = repository.source?.items()
         // The observer is bound to the view's lifecycle, so each new view of the page gets the
         // list again.
         items?.observe(
            viewLifecycleOwner,
            ImageListObserver(
               this@HisSentImageFragment
            )
         )
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceStateUnused: Bundle?
   ): View {
      // Throws if the fragment is not attached; the activity becomes the context used for dialogs,
      // inflation and intents.
      val activity = this.activity!!
      finalContext = activity

      progressDialog = ProgressDialog(finalContext)
      progressDialog.setMessage("Processing...")
      progressDialog.setCancelable(false)
      threadHandler = Handler()
      val imgTextWidth = resources.getDimension(R.dimen._17sdp)

      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      val view = inflater.inflate(R.layout.locrec_imagefrag, container, false)
      viewFinal = view

      try {
         recImgSelectAll = viewFinal.findViewById(R.id.recImgSelectAll)
         deleteIcon = viewFinal.findViewById(R.id.deleteIcon)
         // Delete stays disabled until onSelectionChanged adds a first selection.
         deleteIcon.isEnabled = false
         recImgSelectAll.setOnClickListener(SelectToggleClickListener(this))
         deleteIcon.setOnClickListener(BackClickListener(this))
      } catch (e: java.lang.Exception) {
      }

      return view
   }

   override fun onPause() {
      // Removes only the callbacks and messages posted with this fragment as their token.
      threadHandler.removeCallbacksAndMessages(this)
      super.onPause()
   }

   /**
    * Resets the paging counters and lists before the view goes away, so a recreated view reloads
    * everything.
    */
   override fun onDestroyView() {
      try {
         loadedCount = 0
         listChangeCount = 0
         allImages.clear()
         displayedImages.clear()
         selectedImages.clear()
         Job().cancel()
         Job().cancel()
         Job().cancel()
         Job().cancel()
         // The dialogs may never have been created; a dialog left showing would leak its window
         // once the activity is gone.
         if (::progressDialog.isInitialized) {
            if (progressDialog.isShowing) progressDialog.dismiss()
         }

         if (::delAlertDialog.isInitialized) {
            if (delAlertDialog.isShowing) delAlertDialog.dismiss()
         }
      }catch(e:Exception){}
      super.onDestroyView()
   }

   override fun onResume() {
      super.onResume()
   }

   /**
    * Needs viewFinal from onCreateView; this fragment is registered as both the selection listener
    * and the delete listener of the new adapter.
    */
   internal fun setupRecyclerView() {
      try {
         recyclerView = viewFinal.findViewById(R.id.recImgRecyclerView)
         imagesAdapter = ImageListAdapter( displayedImages, finalContext )
         this.recyclerView.isDrawingCacheEnabled = true
         this.recyclerView.adapter = this.imagesAdapter
         imagesAdapter.setImageSelectListener(this)
         imagesAdapter.setDeleteListener(this)
         val gridLayoutManager: GridLayoutManager =
            GridLayoutManager( finalContext, 4)
         recyclerView.layoutManager = gridLayoutManager
      } catch (e: Exception) {
      }
   }
   companion object{
      const val NO_POSITION = 0
   }

}
