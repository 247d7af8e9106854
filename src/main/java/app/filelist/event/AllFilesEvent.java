/*
 * Event carrying a list of FileItem; the field holds the list passed in.
 */
package app.filelist.event;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class AllFilesEvent {

    public final ArrayList<FileItem> files;

    public AllFilesEvent(ArrayList<FileItem> files) {
        this.files = files;
    }
}
