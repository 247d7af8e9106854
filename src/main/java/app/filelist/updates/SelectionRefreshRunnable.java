package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class SelectionRefreshRunnable implements Runnable {

    public final LocGlobalFilesFrag fragment;
    public final ArrayList<FileItem> selectList;

    public SelectionRefreshRunnable(LocGlobalFilesFrag fragment, ArrayList<FileItem> selectList) {
        this.fragment = fragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        // Runs ViewModelRefreshRunnable directly on the thread running this, with the same one-item list.
        new ViewModelRefreshRunnable(fragment, selectList).run();
    }
}
