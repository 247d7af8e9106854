/*
 * Reacts to each new list of FileItem from a LiveData-style observer by building a fresh
 * DorraTroAlbumState and passing it to AlbumMCoroutine. The apply block copies the list and shows
 * the bucket progress views before the coroutine starts. It also clears
 * VideoBucketFragment.isReady before the coroutine starts.
 */
package app.dorratro.fragment

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.view.View
import androidx.lifecycle.Observer
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.filelist.model.FileItem
import java.lang.ref.WeakReference

internal class DorraTroBucketObserver(private val activity: VideoBucketFragment) :
        Observer<List<FileItem>> {

    override fun onChanged(listMutableList: List<FileItem>) {
        AlbumMCoroutine(DorraTroAlbumState().apply {
            // The state gets its own ArrayList copy, so later changes to the observed list do not
            // alter the snapshot the coroutine clones.
            imagesModel = ArrayList(listMutableList)
            activityReference = WeakReference(this@DorraTroBucketObserver.activity)
            // The weak reference was just built from a strong field, so get() cannot be null here.
            activity = activityReference.get()!!
            val activity = activity!!
            allCopy.clear()
            // Brings the progress container, ring and overlay to the front so they cover the list
            // while buckets are rebuilt.
            activity.requireView().findViewById<View>(R.id.vdBucketProgressView).visibility = View.VISIBLE
            activity.requireView().findViewById<View>(R.id.vdBucketProgressView).bringToFront()
            activity.requireView().findViewById<ProgressBar>(R.id.progressBarVd).visibility = View.VISIBLE
            activity.requireView().findViewById<RelativeLayout>(R.id.progressBarRel).visibility = View.VISIBLE
            activity.requireView().findViewById<RelativeLayout>(R.id.progressBarRel).bringToFront()
            activity.requireView().findViewById<ProgressBar>(R.id.progressBarVd).bringToFront()
            VideoBucketFragment.isReady = false
        })
    }

}
