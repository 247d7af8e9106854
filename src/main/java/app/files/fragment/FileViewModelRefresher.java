/*
 * Publishes the MultiSelectTask's items list to the owning fragment's view model as its recent
 * images.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.filelist.viewmodel.MediaViewModel;

public final class FileViewModelRefresher implements Runnable {
    public final MultiSelectTask owner;

    public FileViewModelRefresher(MultiSelectTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MultiSelectTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // Throws UninitializedPropertyAccessException, which is not caught here, if the task has
        // no fragment or the fragment's viewModel was never set.
        NestedFilesFragment activity = owner.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        MediaViewModel viewModel = activity.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The push has no size check, so an empty items list also replaces the previous value.
        viewModel.setRecentImages(owner.items);
    }
}
