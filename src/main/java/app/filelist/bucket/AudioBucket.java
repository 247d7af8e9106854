package app.filelist.bucket;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/**
 * One folder of audio, video or image files, as the fetchers group them: count follows files.
 */
public final class AudioBucket {

    public String name = "";
    public String path = "";
    public int count;
    public int index;
    public int category;
    public boolean selected;
    public boolean expanded;
    public ArrayList<FileItem> files = new ArrayList<>();
    /** How many of files are selected in the send picker's album tabs. */
    public int selectedCount;
}
