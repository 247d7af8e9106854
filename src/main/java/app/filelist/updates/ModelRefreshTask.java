package app.filelist.updates;

import app.filelist.viewmodel.MediaViewModel;

public final class ModelRefreshTask implements Runnable {
    public final LocNestFileFrag fragment;

    @Override
    public final void run() {
        LocNestFileFrag fragment = this.fragment;
        MediaViewModel viewModel = fragment.viewModel;
        viewModel.updateDeselectedFiles(fragment.deselectedFiles);
    }

    public ModelRefreshTask(LocNestFileFrag fragment) {
        this.fragment = fragment;
    }
}
