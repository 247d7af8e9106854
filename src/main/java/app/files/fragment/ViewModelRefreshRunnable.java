/*
 * Pushes the fragment's uncheckedFiles to its view model as favorite images with no size check, so
 * an empty list also replaces the previous value; a missing viewModel throws
 * UninitializedPropertyAccessException.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import app.filelist.viewmodel.MediaViewModel;

public final class ViewModelRefreshRunnable implements Runnable {

    public final NestedFilesFragment fragment;

    public ViewModelRefreshRunnable(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MediaViewModel mediaViewModel = fragment.viewModel;
        if (mediaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        mediaViewModel.setFavoriteImages(fragment.uncheckedFiles);
    }
}
