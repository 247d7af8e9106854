package app.callbacks.video;

import java.util.ArrayList;

import app.filelist.model.FileItem;
import app.filelist.model.TransferInfo;

/** Row callbacks of a video grid: open a video, and a change of the selection of videos or of a date group. */
public interface BucketCallback {
    void openVideo(String videoPath);

    void onVideoSelectionChanged(int position, ArrayList<FileItem> videos, ArrayList<TransferInfo> dates, boolean selected);

    void onDateSelectionChanged(int position, ArrayList<FileItem> videos, ArrayList<TransferInfo> dates, boolean selected);
}
