/*
 * Event carrying loaded media as FileItem values; the field keeps the given list.
 */
package app.filelist.event;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class MediaLoadedEvent {

    public final ArrayList<FileItem> fileItems;

    public MediaLoadedEvent(ArrayList<FileItem> fileItems) {
        this.fileItems = fileItems;
    }
}
