/*
 * Publishes the SelectAllTask's items to the owning fragment's view model as recent images when
 * there is at least one.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.filelist.viewmodel.MediaViewModel;

public final class SelectedListRefresher implements Runnable {
    public final SelectAllTask owner;

    public SelectedListRefresher(SelectAllTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectAllTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // An empty items list skips the update, unlike FileViewModelRefresher, which pushes
        // without a check; a missing fragment or viewModel throws
        // UninitializedPropertyAccessException.
        if (owner.items.size() > 0) {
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
            viewModel.setRecentImages(owner.items);
        }
    }
}
