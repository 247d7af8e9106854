/*
 * Runnable that passes the fragment's deselectedFiles to its view model's updateDeselectedFiles,
 * reading both fields at run time.
 */
package app.filelist.updates;

import app.filelist.viewmodel.MediaViewModel;

public final class ModelSyncTask implements Runnable {
    public final NestedFilesFragment fragment;

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        MediaViewModel viewModel = fragment.viewModel;
        viewModel.updateDeselectedFiles(fragment.deselectedFiles);
    }

    public ModelSyncTask(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }
}
