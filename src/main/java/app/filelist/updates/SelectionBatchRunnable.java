/*
 * Holds a file item, the fragment and a selection list. When run, it builds a SelectionCheckTask
 * from the fragment and the list and executes it immediately on the calling thread, without
 * posting it anywhere.
 */
package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class SelectionBatchRunnable implements Runnable {

    public final FileItem item;
    public final LocGlobalFilesFrag fragment;
    public final ArrayList<FileItem> selectList;

    public SelectionBatchRunnable(FileItem item, LocGlobalFilesFrag fragment, ArrayList<FileItem> selectList) {
        this.item = item;
        this.fragment = fragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        // Runs SelectionCheckTask directly on the thread running this.
        new SelectionCheckTask(fragment, selectList).run();
    }
}
