package app.audio.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** Bucket (group) callbacks of the audio album tab. */
public interface AudioBucketListener {
    void bucketItemClicked(int position, ArrayList<FileItem> audiosList, boolean selected);

    void setGroupExpanded(boolean expanded, int groupPosition);
}
