/*
 * Toggles, in the photos grid, the image whose path matches the observed item; if no plain image
 * row matches, nothing changes.
 */
package app.image.bucket

import androidx.lifecycle.Observer
import app.filelist.model.FileItem

/** The image picked in the send screen's search is toggled in the photos grid. */
class SelectedImageObserver(private val fragment: ImagesFragment) : Observer<FileItem> {
    override fun onChanged(value: FileItem) {
        val position = fragment.allImages.indices.firstOrNull {
            fragment.allImages[it].path == value.path && fragment.dateList[it].name.isEmpty()
        } ?: return
        val select = !fragment.allImages[position].selected
        // Rows already inside displayedImages are updated through updateSelection on that list,
        // while rows beyond it are only marked in allImages through updateSelectionQuietly.
        if (position < fragment.displayedImages.size) {
            fragment.updateSelection(position, fragment.displayedImages, fragment.dateList, select)
        } else {
            fragment.updateSelectionQuietly(position, fragment.allImages, fragment.dateList, select)
        }
    }
}
