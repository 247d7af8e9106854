package app.gallery.listeners.callback;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/** What a grid cell of the video albums reports to its bucket adapter. */
public interface VideoCallback {
    void onVideoItemSelected(int bucketType, ArrayList<FileItem> videos, boolean selected, int videoIndex);

    void onVideoPathSelected(String videoPath);
}
