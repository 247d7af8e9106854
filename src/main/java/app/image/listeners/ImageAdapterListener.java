package app.image.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** What a 4-cell row of an album reports to the album list: a long press, a cell toggled. */
public interface ImageAdapterListener {
    void onImagePathClicked(String imagePath);

    void onImageSelectionChanged(int bucketPosition, ArrayList<FileItem> imagesList, boolean isSelected, int itemPosition);
}
