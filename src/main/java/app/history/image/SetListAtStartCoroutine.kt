/*
 * Fills the image fragment's list once its data is present, then shows either the grid or the
 * empty state. activity must be set before execute is called. execute starts on the main
 * dispatcher, waits for an empty IO step, then runs onPostExecute on the main thread. If allImages
 * has items, up to maxLoadCount of them are copied into displayedImages, the recycler view is
 * built and a scroll listener is added; otherwise the "no photo" message is shown.
 */
package app.history.image

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetListAtStartCoroutine {
   lateinit var activity: HisSentImageFragment

   fun execute() {
      CoroutineScope(Dispatchers.Main).launch {
         val dfd = doInBackground()
         onPostExecute(dfd)
      }
   }

   private suspend fun doInBackground(): String = withContext(Dispatchers.IO) {
      ""
   }

   private fun onPostExecute(result: String) {
      try{
         // Works only while the host activity is not finishing and the fragment is attached; when
         // it is detached, activity!! throws and the outer catch logs it.
         if (!activity.activity!!.isFinishing  && activity.isAdded) {
            if(activity.allImages.size>0){
               activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin).visibility= View.GONE
               activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel).visibility= View.VISIBLE
               Log.i("recreateCheck", "eventBusImage: yesss Createdddd " + activity.allImages.size)

               val frag = activity
               try{
                  for(i in 0 until frag.maxLoadCount){
                     // The bound check stops at the end of the list: with 30 images, indices 0 to
                     // 29 are copied and the other 70 passes add nothing.
                     if(i<= frag.allImages.size-1){
                        frag.displayedImages.add(frag.allImages[i])
                     }
                  }
               }catch(e: java.lang.Exception) {
                  Log.i("recreateCheck", "eventBusImage: listCheck exception  $e")
               }
               // Runs after displayedImages is filled, so the new adapter starts with the first
               // page.
               activity.setupRecyclerView()
               // loads further items while the list is scrolled
               activity.recyclerView.addOnScrollListener(ImageFragScrollListener(activity))
            }else{
               activity.requireView().findViewById<TextView>(R.id.recImgEmptyText).text=activity.getString(R.string.no_photo_available)
               activity.requireView().findViewById<LinearLayout>(R.id.recImgEmptyLin).visibility= View.VISIBLE
               activity.requireView().findViewById<RelativeLayout>(R.id.recImgTopRel).visibility= View.GONE
            }
         }
      }catch(e: java.lang.Exception){
         Log.e("recreateCheck", "eventBusImage: setListAtStart exception  $e", e)
      }
   }
}
