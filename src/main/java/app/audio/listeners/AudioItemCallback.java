package app.audio.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** Item callbacks of the audio album tab. */
public interface AudioItemCallback {
    void openAudio(String audioPath);

    void singleItemClicked(int position, ArrayList<FileItem> audiosList, boolean selected);
}
