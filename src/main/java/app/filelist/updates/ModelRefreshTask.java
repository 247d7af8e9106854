/*
 * Runnable that passes the fragment's deselectedFiles to its view model's updateDeselectedFiles,
 * reading both fields when run, not when built.
 */
package app.filelist.updates;

import app.filelist.viewmodel.MediaViewModel;

public final class ModelRefreshTask implements Runnable {
    public final NestedFilesFragment fragment;

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        MediaViewModel viewModel = fragment.viewModel;
        viewModel.updateDeselectedFiles(fragment.deselectedFiles);
    }

    public ModelRefreshTask(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }
}
