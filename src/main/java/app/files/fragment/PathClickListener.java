/*
 * Click handler for the current path label; it asks the fragment's view model to show the audio
 * panel.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.filelist.viewmodel.MediaViewModel;

public final class PathClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public PathClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MediaViewModel mediaViewModel = fragment.viewModel;
        if (mediaViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Always sets true instead of toggling, so repeated clicks keep the panel requested; a
        // missing viewModel throws out of onClick.
        mediaViewModel.setShowAudioPanel(true);
    }
}
