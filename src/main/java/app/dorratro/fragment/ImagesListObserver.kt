/*
 * Reacts to each new list of file items by building a fresh ImageListFragment helper tied to the
 * given VideosFragment, then showing and raising the video progress overlay before launching
 * RefreshVideoSelectCoroutine on that helper. The helper's activity is read back from a
 * WeakReference to the fragment, and every later view lookup goes through it.
 */
package app.dorratro.fragment

import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.view.View
import androidx.lifecycle.Observer
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R
import app.filelist.model.FileItem
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class ImagesListObserver(private val fragment: VideosFragment) : Observer<List<FileItem>> {

    override fun onChanged(imagesList: List<FileItem>) {
        val imagesModel = imagesList as ArrayList<FileItem>

        val imageListFragment= ImageListFragment()
        imageListFragment.imagesModel = imagesModel
        imageListFragment.activityReference = WeakReference(fragment)
        imageListFragment.activity = imageListFragment.activityReference.get()!!
        imageListFragment.imagesList.clear()
        imageListFragment.activity.findViewById<View>(R.id.vdProgressView).setVisibility(View.VISIBLE)
        imageListFragment.activity.findViewById<View>(R.id.vdProgressView).bringToFront()
        imageListFragment.activity.findViewById<ProgressBar>(R.id.progressBarVd).setVisibility(View.VISIBLE)
        imageListFragment.activity.findViewById<RelativeLayout>(R.id.progressBarVdRel).setVisibility(View.VISIBLE)
        imageListFragment.activity.findViewById<RelativeLayout>(R.id.progressBarVdRel).bringToFront()
        imageListFragment.activity.findViewById<ProgressBar>(R.id.progressBarVd).bringToFront()
        // firstLoad is cleared before the refresh starts, so code that reads it during that
        // refresh sees false.
        VideosFragment.firstLoad = false
        // The launched job is kept in imagesListTask as the helper's handle to the running
        // refresh.
        imageListFragment.imagesListTask=imageListFragment.launch { RefreshVideoSelectCoroutine(imageListFragment).execute() }
    }

}
