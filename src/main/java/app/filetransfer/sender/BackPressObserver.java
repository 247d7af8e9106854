/*
 * Reacts to a Boolean stream from the activity: on true it runs the activity's own back handling
 * and then turns off the video panel through MediaViewModel, while false does nothing.
 */
package app.filetransfer.sender;

import androidx.lifecycle.Observer;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import app.filelist.viewmodel.MediaViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressObserver implements Observer {
    public final LocSendActivity activity;

    @Override
    public final void onChanged(Object obj) {
        LocSendActivity activity = this.activity;
        Boolean bool = (Boolean) obj;
        int mode = LocSendActivity.defaultMode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "items");
        // A null value fails the preceding not-null check and throws; viewModel must be set before
        // a true value arrives, or the uninitialized-property error is thrown after onBackPressed
        // has already run.
        if (bool.booleanValue()) {
            activity.onBackPressed();
            MediaViewModel mediaViewModel = activity.viewModel;
            if (mediaViewModel != null) {
                mediaViewModel.setShowVideoPanel(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    public BackPressObserver(LocSendActivity activity) {
        this.activity = activity;
    }
}
