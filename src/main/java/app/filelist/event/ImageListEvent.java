/*
 * Event carrying image FileItem values; the field holds the passed list itself.
 */
package app.filelist.event;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class ImageListEvent {

    public final ArrayList<FileItem> images;

    public ImageListEvent(ArrayList<FileItem> images) {
        this.images = images;
    }
}
