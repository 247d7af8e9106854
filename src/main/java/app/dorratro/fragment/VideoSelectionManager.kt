/*
 * Selects or unselects all videos for the videos fragment, as a coroutine scope on the main
 * dispatcher. The constructor shows the fragment's progress dialog with a message chosen by
 * selecting. selectAll clears the selected list, moves deselectedVideos into previousSelectedList
 * and constructs VideoLoader with this manager on the IO dispatcher. It then refreshes the adapter
 * and posts SelectAllPostRunnable one second later. The lists come in as references, so clearing
 * or filling them changes the caller's lists.
 */
package app.dorratro.fragment

import android.util.Log
import app.filelist.model.FileItem
import app.filelist.model.TransferInfo
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class VideoSelectionManager(
    context: VideosFragment,
    allVideoList: ArrayList<FileItem>,
    videosListAdapter: ArrayList<FileItem>,
    dateListAdapter: ArrayList<TransferInfo>,
    selectedVideosList: ArrayList<FileItem>,
    val selecting:Boolean
) : CoroutineScope {
    /**
     * This holds the deselected videos as they were before selectAll cleared them.
     */
    var previousSelectedList = ArrayList<FileItem>()
    val tempList = ArrayList<FileItem>()
    private var job: Job = Job()
    var dateList: ArrayList<TransferInfo> = dateListAdapter
    private var newVideosList: ArrayList<FileItem> = videosListAdapter
    var allVideoList: ArrayList<FileItem> = allVideoList
    var selectedVideosList: ArrayList<FileItem> = selectedVideosList

    /**
     * Coroutines launched here run on the main thread, with job as their parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
    private val activityReference: WeakReference<VideosFragment> = WeakReference(context)
    val activity: VideosFragment
    init {
        // The reference was just created from a non-null parameter, so get returns the fragment
        // here.
        activity = activityReference.get()!!
        previousSelectedList.clear()
        tempList.clear()
        activity.progressDialog.setMessage(
            if (selecting) "Selecting files. Please wait..." else "Unselecting files. Please wait...")
        activity.progressDialog.show()

    }

    fun selectAll(){

        job = launch {
            try{
                selectedVideosList.clear()
                // This is a new list, so clearing deselectedVideos next leaves the saved entries
                // intact.
                previousSelectedList = ArrayList(activity.deselectedVideos)
                Log.i("inDash", "doInBackground:  onPreee   " )
                activity.deselectedVideos.clear()
            }catch (e:Exception){

            }
            withContext(Dispatchers.IO) {
                // The loader receives this manager and with it the manager's public lists and
                // flags.
                VideoLoader(this@VideoSelectionManager)
            }
            try{
                Log.i("checkSelectSize", "doInBackground: alllll doneee "+selectedVideosList.size+"    "+allVideoList.size+"   "+newVideosList.size+dateList.size )
                activity.videosAdapter.notifyDataSetChanged()

                // The follow-up step runs one second later through the fragment's handler, after
                // the adapter has been refreshed.
                activity.threadHandler.postDelayed(SelectAllPostRunnable(this@VideoSelectionManager),1000)
            }catch (e:Exception){
                Log.i("exceptionImageAdapter", "onPostExecute: selectAll Exception   $e" )
            }
        }
    }
}
