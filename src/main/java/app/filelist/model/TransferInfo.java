package app.filelist.model;

/**
 * Mutable holder for one transfer entry: numbers start at zero, selected at false, name empty.
 */
public final class TransferInfo {

    public int count;
    public int index;
    public boolean selected;
    public int state;
    public String name = "";
    /**
     * Set on the first entry only: the number of date groups in the list.
     */
    public int limit;

    public final int getCount() {
        return count;
    }

    public final int getIndex() {
        return index;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
