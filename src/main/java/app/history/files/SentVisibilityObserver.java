/*
 * Watches a Boolean flag for ReceivedCategoriesFragment. On true it asks the sender view model to
 * refresh its list, then sets the media view model's showVideoPanel to false. On false it does
 * nothing.
 */
package app.history.files;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.filelist.viewmodel.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SentVisibilityObserver implements Observer {
    public final ReceivedCategoriesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ReceivedCategoriesFragment fragment = this.fragment;
        Boolean isFromNested = (Boolean) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission throws here before unboxing, and nothing catches it.
        Intrinsics.checkNotNullExpressionValue(isFromNested, "isFromNested");
        if (isFromNested) {
            Log.i("userVisible", "setUserVisibleHint: yes true SentFileFrag ");
            // The refresh runs first, so it has already started even if viewModel turns out to be
            // unset below.
            fragment.getSenderViewModel().refresh();
            MediaViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Unlike NestedVisibilityObserver, this resets showVideoPanel rather than calling
            // setFromNested.
            viewModel.showVideoPanel.setValue(Boolean.FALSE);
        }
    }

    public SentVisibilityObserver(ReceivedCategoriesFragment receivedCategoriesFragment) {
        this.fragment = receivedCategoriesFragment;
    }
}
