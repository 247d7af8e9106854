package app.image.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** What the album list reports to its page: open an image, one image or a whole album toggled. */
public interface ImageItemCallback {
    void viewImage(String imagePath);

    void onSingleItemClicked(int position, ArrayList<FileItem> imagesList, boolean selected);

    void onBucketItemClicked(int position, ArrayList<FileItem> imagesList, boolean selected);
}
