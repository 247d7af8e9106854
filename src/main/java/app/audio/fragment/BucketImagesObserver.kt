/*
 * Shows the fragment's progress overlay whenever a new file list arrives, then refreshes the
 * selection in the background. Each change gets a fresh AlbumScope holding the list and the
 * fragment. RefreshBucketCoroutine is then launched in that scope, and it later posts
 * HideProgressRunnable to remove the overlay.
 */
package app.audio.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class BucketImagesObserver(private val activity: LocAudioFragment) :
    Observer<List<FileItem>?> {
    override fun onChanged(selectList: List<FileItem>?) {
        val model = AlbumScope()
        // The cast needs the emitted value to be a non-null ArrayList; a null or other List type
        // throws here.
        model.imagesList = selectList as ArrayList<FileItem>
        model.activityReference = WeakReference<LocAudioFragment>(activity)
        model.activity = model.activityReference.get()!!
        model.pendingList.clear()
        val view: View = model.activity.requireView()
        view.findViewById<View>(R.id.adBucketProgressView).setVisibility(View.VISIBLE)
        view.findViewById<View>(R.id.adBucketProgressView).bringToFront()
        view.findViewById<ProgressBar>(R.id.progressBarAd).setVisibility(View.VISIBLE)
        view.findViewById<RelativeLayout>(R.id.progressBarRel).setVisibility(View.VISIBLE)
        view.findViewById<RelativeLayout>(R.id.progressBarRel).bringToFront()
        view.findViewById<ProgressBar>(R.id.progressBarAd).bringToFront()
        LocAudioFragment.isRunning = false
        // The job is kept on the model, which also serves as the coroutine scope.
        model.job = model.launch { RefreshBucketCoroutine(model).invokeSuspend() }
    }
}
