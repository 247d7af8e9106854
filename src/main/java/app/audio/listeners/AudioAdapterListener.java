package app.audio.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** What an album row's grid reports to the album adapter. */
public interface AudioAdapterListener {
    void onAudioPathClicked(String audioPath);

    void onBucketSelectionChanged(int bucketPosition, ArrayList<FileItem> audiosList, boolean isSelected, int itemPosition);
}
