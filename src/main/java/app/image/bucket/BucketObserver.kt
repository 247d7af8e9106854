/*
 * Reacts to each new image list by building a fresh BucketRefreshState, raising the progress
 * overlay above the fragment's other views and launching RefreshBucketSelectCoroutine in that
 * state's scope. LocImageFragment.firstLoad stays false until that coroutine's delayed callback
 * hides the overlay and sets the flag back to true.
 */
package app.image.bucket

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * Observes the image list and starts a bucket refresh for every new list.
 */
class BucketObserver(private val activity: LocImageFragment) : Observer<List<FileItem>> {

    override fun onChanged(list: List<FileItem>) {
        val state = BucketRefreshState()
        // The cast needs the observed list to really be an ArrayList, because any other List
        // implementation throws ClassCastException here.
        state.imagesModel = list as ArrayList<FileItem>
        state.activityReference = WeakReference(activity)
        // The reference was just built from the observer's own strong field, so get() cannot
        // return null at this point.
        state.activity = state.activityReference.get()!!
        this.activity.requireView().findViewById<View>(R.id.imgBucketProgressView).visibility = View.VISIBLE
        this.activity.requireView().findViewById<View>(R.id.imgBucketProgressView).bringToFront()

        this.activity.requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        this.activity.requireView().findViewById<RelativeLayout>(R.id.progressBarRel).visibility = View.VISIBLE

        this.activity.requireView().findViewById<RelativeLayout>(R.id.progressBarRel).bringToFront()
        this.activity.requireView().findViewById<ProgressBar>(R.id.progressBar).bringToFront()
        state.savedSelection.clear()
        LocImageFragment.firstLoad = false
        state.job = state.launch {
            RefreshBucketSelectCoroutine(state).execute()
        }
    }
}
