package app.media;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/**
 * Holds the current path and files grouped by media type; every field starts empty, not null.
 */
public final class TransferState {

    public String currentPath = "";
    public ArrayList<FileItem> imageFiles = new ArrayList<>();
    public ArrayList<FileItem> videoFiles = new ArrayList<>();
    public ArrayList<FileItem> audioFiles = new ArrayList<>();
    public ArrayList<FileItem> appFiles = new ArrayList<>();

    public final void setCurrentPath(String path) {
        currentPath = path;
    }
}
