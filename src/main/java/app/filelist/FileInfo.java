package app.filelist;

import android.graphics.drawable.Drawable;

/**
 * One selected file on its way to the receiver. The picker fills it (name, path, size; the running
 * total of the whole selection is kept on the first entry), FileSendWriter sends it.
 */
public final class FileInfo {

    public String name = "";
    public String path = "";
    public String mimeType = "";
    public boolean isDirectory;
    public long size;
    public String subtitle = "";
    public Drawable icon;
    public long totalSize;
    public long fileReadSize;
    public boolean isFileApp;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
