/*
 * Watches a Boolean flag for ReceivedFilesFragment. On true it starts a new RecFileLoader to
 * reload the received files, then clears the flag with the view model's setFromNested(false). On
 * false it does nothing.
 */
package app.history.files;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.filelist.viewmodel.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NestedVisibilityObserver implements Observer {
    public final ReceivedFilesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ReceivedFilesFragment fragment = this.fragment;
        Boolean isFromNested = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission throws here before unboxing, and nothing catches it.
        Intrinsics.checkNotNullExpressionValue(isFromNested, "isFromNested");
        if (isFromNested) {
            Log.i("userVisible", "setUserVisibleHint: yes true ReceiveFileFrag ");
            new RecFileLoader(fragment).execute();
            // viewModel must be set before a true value arrives, otherwise
            // UninitializedPropertyAccessException is thrown after the load has already started.
            MediaViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Clearing the flag makes the next true value trigger another reload.
            viewModel.setFromNested(false);
        }
    }

    public NestedVisibilityObserver(ReceivedFilesFragment receivedFilesFragment) {
        this.fragment = receivedFilesFragment;
    }
}
