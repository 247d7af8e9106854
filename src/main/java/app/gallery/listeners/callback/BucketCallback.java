/*
 * Three callbacks: one opens a video by its path, and two report a selection change for one video
 * or one date, passing both lists and the new state.
 */
package app.gallery.listeners.callback;

import app.filelist.model.FileItem;
import app.filelist.model.TransferInfo;

import java.util.ArrayList;

/** What the date-grouped video list reports to its fragment. */
public interface BucketCallback {
    void openVideo(String videoPath);

    void onVideoSelectionChanged(int position, ArrayList<FileItem> videos, ArrayList<TransferInfo> dateItems, boolean selected);

    void onDateSelectionChanged(int position, ArrayList<FileItem> videos, ArrayList<TransferInfo> dateItems, boolean selected);
}
