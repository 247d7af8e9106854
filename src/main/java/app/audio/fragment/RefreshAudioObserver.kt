/*
 * Reacts to each new audio list by starting a selection refresh. Every emission wraps the list in
 * a RefreshAudioListState and shows the ad progress overlay. It also clears the fragment's
 * firstLoad flag and launches RefreshAudioSelectCoroutine in that state's scope, keeping the Job
 * on the state.
 */
package app.audio.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.filelist.model.FileItem
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import kotlinx.coroutines.launch

class RefreshAudioObserver(val activity: AudioListFragment) : Observer<List<FileItem>> {

    override fun onChanged(list: List<FileItem>) {
        // The cast needs the emitted list to be an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        RefreshAudioListState(activity, list as ArrayList<FileItem>).apply {
            activity.findViewById<View>(R.id.adProgressView).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.adProgressView).bringToFront()
            activity.findViewById<ProgressBar>(R.id.progressBarAd).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.progressBarAdRel).visibility = View.VISIBLE
            activity.findViewById<RelativeLayout>(R.id.progressBarAdRel).bringToFront()
            activity.findViewById<ProgressBar>(R.id.progressBarAd).bringToFront()
            AudioListFragment.firstLoad = false
            // launch resolves against the apply receiver, so the coroutine runs in the state's
            // scope and its Job is stored there.
            job = launch { RefreshAudioSelectCoroutine(this@apply) }
        }
    }
}
