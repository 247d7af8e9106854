package app.interfaces.listeners;

import java.util.ArrayList;

import app.filelist.model.FileItem;

/** Row callbacks of the send picker's audio list. */
public interface LocAudioClickFace {
    void onAudioChecked(int position, ArrayList<FileItem> audios, boolean isChecked);

    void onAudioClick(String audioPath);
}
