/*
 * When run, hands the stored selection list to the fragment's view model through
 * setFavoriteImages. SelectionObserverA and SelectionObserverC post one with a one-item list when
 * an item is deselected.
 */
package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class ViewModelRefreshRunnable implements Runnable {

    public final LocGlobalFilesFrag fragment;
    public final ArrayList<FileItem> selectList;

    public ViewModelRefreshRunnable(LocGlobalFilesFrag fragment, ArrayList<FileItem> selectList) {
        this.fragment = fragment;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        fragment.getViewModel().setFavoriteImages(selectList);
    }
}
