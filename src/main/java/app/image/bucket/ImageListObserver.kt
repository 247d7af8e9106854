/*
 * Each emitted list is cast to ArrayList and passed to a new RefreshImageTask, whose jobRefresh
 * then runs.
 */
package app.image.bucket

import androidx.lifecycle.Observer
import app.filelist.model.FileItem

class ImageListObserver (val activity: ImagesFragment) : Observer<List<FileItem>> {
    override fun onChanged(it: List<FileItem>) {
        RefreshImageTask(activity, it as ArrayList<FileItem>).jobRefresh()
    }

}
