/*
 * Event carrying the apps as FileItem values; the field keeps the given list.
 */
package app.filelist.event;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class AppsEvent {

    public final ArrayList<FileItem> appsList;

    public AppsEvent(ArrayList<FileItem> appsList) {
        this.appsList = appsList;
    }
}
