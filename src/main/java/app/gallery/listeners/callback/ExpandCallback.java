package app.gallery.listeners.callback;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/** What the video albums adapter reports to its fragment: a bucket, one video, a long press. */
public interface ExpandCallback {
    void onBucketItemClicked(int position, ArrayList<FileItem> videosList, boolean isChecked);

    void onSingleItemClicked(int position, ArrayList<FileItem> videosList, boolean isChecked);

    void playVideo(String videoPath);
}
