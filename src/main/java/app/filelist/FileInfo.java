package app.filelist;

import android.graphics.drawable.Drawable;

/**
 * One picked file as it is sent: built from a FileItem when it is selected, then written as the
 * header of its transfer. isDirectory marks an app; totalSize is kept on the first entry for the
 * whole selection.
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
