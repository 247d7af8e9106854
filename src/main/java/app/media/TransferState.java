/*
 * Holds the current folder path and four lists of FileItem entries. Several accessors alias the
 * same lists: getFiles and getItemsA return imageFiles, getEbooks and getItemsB return videoFiles,
 * and getArchives and getItemsC return audioFiles. A change made through one name therefore shows
 * through the other, and appFiles has no accessor here.
 */
package app.media;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class TransferState {

    public String currentPath = "";
    public ArrayList<FileItem> imageFiles = new ArrayList<>();
    public ArrayList<FileItem> videoFiles = new ArrayList<>();
    public ArrayList<FileItem> audioFiles = new ArrayList<>();
    public ArrayList<FileItem> appFiles = new ArrayList<>();

    /**
     * Stores the reference as given; getFolder returns it unchanged.
     */
    public final void setCurrentPath(String path) {
        currentPath = path;
    }

    // The lists under the names the category screens use: files (documents), ebooks, archives.
    public final String getFolder() {
        return currentPath;
    }

    public final ArrayList<FileItem> getFiles() {
        return imageFiles;
    }

    public final ArrayList<FileItem> getEbooks() {
        return videoFiles;
    }

    public final ArrayList<FileItem> getArchives() {
        return audioFiles;
    }

    public final ArrayList<FileItem> getItemsA() {
        return imageFiles;
    }

    public final ArrayList<FileItem> getItemsB() {
        return videoFiles;
    }

    public final ArrayList<FileItem> getItemsC() {
        return audioFiles;
    }
}
