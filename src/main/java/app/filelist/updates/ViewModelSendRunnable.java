/*
 * When run, passes the stored list to the fragment's viewModel field through setRecentImages.
 * ForwardSendRunnable builds one and runs it directly on its own thread.
 */
package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class ViewModelSendRunnable implements Runnable {

    public final NestedFilesFragment activity;
    public final ArrayList<FileItem> selectList;

    public ViewModelSendRunnable(NestedFilesFragment activity, ArrayList<FileItem> selectList) {
        this.activity = activity;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        activity.viewModel.setRecentImages(selectList);
    }
}
