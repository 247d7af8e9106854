/*
 * Event carrying audio FileItem values; the field holds the passed list itself.
 */
package app.filelist.event;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class AudioEvent {

    public final ArrayList<FileItem> audios;

    public AudioEvent(ArrayList<FileItem> audios) {
        this.audios = audios;
    }
}
