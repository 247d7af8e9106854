package app.files.fragment;

import android.view.View;

import app.filelist.viewmodel.MediaViewModel;

/**
 * A tap on the current-path label asks the view model to show the audio panel. It throws if
 * viewModel is unset.
 */
public final class PathClickListener implements View.OnClickListener {

    public final NestedFilesFragment fragment;

    public PathClickListener(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NestedFilesFragment fragment = this.fragment;
        g.j.b.d_2.e(fragment, "this$0");
        MediaViewModel mediaViewModel = fragment.viewModel;
        if (mediaViewModel == null) {
            g.j.b.d_2.k("viewModel");
            throw null;
        }
        mediaViewModel.setShowAudioPanel(true);
    }
}
