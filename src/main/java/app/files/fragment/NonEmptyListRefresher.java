/*
 * Sends the fragment's uncheckedFiles to its view model as favorite images, but only while that
 * list has entries.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.filelist.viewmodel.MediaViewModel;

public final class NonEmptyListRefresher implements Runnable {

    public final SelectAllTask owner;

    public NonEmptyListRefresher(SelectAllTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectAllTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        NestedFilesFragment ownerActivity = owner.activity;
        if (ownerActivity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // With an empty list the view model keeps whatever it held before;
        // ViewModelRefreshRunnable is the variant that pushes even an empty list.
        if (ownerActivity.uncheckedFiles.size() > 0) {
            // The fragment is read and checked again; a null at either point throws
            // UninitializedPropertyAccessException to the caller.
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
            viewModel.setFavoriteImages(activity.uncheckedFiles);
        }
    }
}
