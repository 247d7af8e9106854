/*
 * Mutable record for one file or folder entry in a list. Public fields hold the name, path, size,
 * type strings and the selection and lock flags, and the plain getters and setters read and write
 * those same fields with no checks. String fields start as empty strings, so readers get "" rather
 * than null unless a setter passes null.
 */
package app.filelist.model;

import android.graphics.drawable.Drawable;

public final class FileItem {

    public String name = "";
    public String path = "";
    public boolean isDirectory;
    public long size;
    /** Not part of the Gson copies the album tabs make of their bucket lists. */
    public transient Drawable icon;
    public String mimeType = "";
    /**
     * Defaults to "other" until setKind assigns a kind.
     */
    public String kind = "other";
    public boolean isLocked;
    public boolean isHidden;
    public String subtitle = "";
    public boolean hasThumbnail;
    public int category;
    public boolean selected;

    public final String getMimeType() {
        return mimeType;
    }

    public final long getSize() {
        return size;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    public final int getCategory() {
        return category;
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Returns the same value as isSelected, because both accessors read the one selected field, so
     * either name stays in step with setSelected.
     */
    public final boolean getSelected() {
        return selected;
    }

    public final boolean isLocked() {
        return isLocked;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setCategory(int category) {
        this.category = category;
    }
}
