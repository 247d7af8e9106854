package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

/**
 * Posted when a search pick selects an entry of the files tab: hands the one-item list to the
 * view model as an addition to the send list.
 */
public final class SelectionCheckTask implements Runnable {

    public final LocGlobalFilesFrag fragment;
    public final ArrayList<FileItem> selectList;

    public SelectionCheckTask(LocGlobalFilesFrag fragment, ArrayList<FileItem> selectList) {
        this.fragment = fragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        fragment.getViewModel().setRecentImages(selectList);
    }
}
