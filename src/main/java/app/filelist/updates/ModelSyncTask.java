package app.filelist.updates;

import app.filelist.viewmodel.MediaViewModel;

public final class ModelSyncTask implements Runnable {
    public final LocNestFileFrag fragment;

    @Override
    public final void run() {
        LocNestFileFrag fragment = this.fragment;
        MediaViewModel viewModel = fragment.viewModel;
        viewModel.updateDeselectedFiles(fragment.deselectedFiles);
    }

    public ModelSyncTask(LocNestFileFrag fragment) {
        this.fragment = fragment;
    }
}
