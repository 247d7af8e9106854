package app.filelist.updates;

import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class ForwardSendRunnable implements Runnable {

    public final NestedFilesFragment activity;
    public final ArrayList<FileItem> selectList;

    public ForwardSendRunnable(NestedFilesFragment activity, ArrayList<FileItem> selectList) {
        this.activity = activity;
        this.selectList = selectList;
    }

    @Override
    public final void run() {
        // Runs ViewModelSendRunnable directly on whatever thread runs this; no new thread is started.
        new ViewModelSendRunnable(activity, selectList).run();
    }
}
