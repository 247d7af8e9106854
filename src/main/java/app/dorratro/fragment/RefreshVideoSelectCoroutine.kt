/*
 * Refreshes the video selection from the fragment's image model. First it copies the image model
 * and the activity's deselected videos onto state, sets selectedVideos to the image copy and
 * empties deselectedVideos. Then it constructs RefreshVideoWorker on the IO dispatcher. Back on
 * the caller's context it restores the deselected copy, picks the select-all icon, loads that icon
 * through Glide and refreshes the adapter.
 */
package app.dorratro.fragment

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshVideoSelectCoroutine(private val state: ImageListFragment) {
    suspend fun execute() {
        try {
            val activity = state.activity
            state.imagesCopy = ArrayList(state.imagesModel)
            // This copy must be taken before the clear below, because it is the only source for
            // restoring the deselected videos after the worker runs.
            state.deselectedCopy = ArrayList(activity.deselectedVideos)
            activity.selectedVideos.clear()
            activity.selectedVideos.addAll(state.imagesCopy)
            activity.deselectedVideos.clear()

        }catch (e:Exception){

        }
        val result = withContext(Dispatchers.IO){
            RefreshVideoWorker(state)
        }
        try {
            val activity = state.activity
            activity.deselectedVideos.addAll(state.deselectedCopy)
            Log.i("singleCheckVideoDone", "doInBackground:   "+activity.selectedVideos.size+"     "+activity.filteredVideos.size)
            val selectAllCheckDrawImage: Int
            // The selected icon is used only when the count matches exactly; for example, with 120
            // videos and a first limit of 20, exactly 100 selected gives the selected icon. An
            // empty dateList throws here and goes to the catch.
            if(activity.selectedVideos.size == (activity.allVideos.size - activity.dateList[0].limit)){
                selectAllCheckDrawImage = R.drawable.locselected_ico
            }else{
                selectAllCheckDrawImage = R.drawable.locunselected_ico
            }

            val thumbimg = Glide.with(activity)

            val thumb: RequestBuilder<Drawable> =
                thumbimg.load(selectAllCheckDrawImage)
           thumb.apply(activity.requestOptions).into(activity.selectAll!!)

            // The drawable id is kept as the view's tag, so the icon currently shown can be read
            // back from the view.
            activity.selectAll!!.tag = selectAllCheckDrawImage
            activity.videosAdapter.notifyDataSetChanged()

            activity.threadHandler.postDelayed(HideVideosProgressRunnable(state),1000)
        }catch (e:Exception){
            Log.e("singleCheckVideoDone", "refresh select-all failed", e)
            // The failure path posts the same delayed runnable, so the progress is hidden one
            // second later whether or not the refresh succeeds.
            state.activity.threadHandler.postDelayed(HideVideosProgressRunnable(state),1000)

        }
    }
}
