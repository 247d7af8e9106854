/*
 * Observer of a Boolean stream for the history activity. When it receives true, it navigates back
 * and then turns off the video panel on the activity's media view model. When it receives false,
 * it does nothing.
 */
package app.history;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;

import app.filelist.viewmodel.MediaViewModel;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

    public final class BackPressObserver implements Observer {
        public final LocHistoryActivity activity;
        public BackPressObserver(LocHistoryActivity activity){
            this.activity=activity;
        }

        @Override
        public final void onChanged(Object value)
        {
            LocHistoryActivity activity = this.activity;
            // The observed value must be a non-null Boolean; the cast and the null check below
            // throw otherwise.
            Boolean items = (Boolean) value;
            int flags = LocHistoryActivity.flags;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullExpressionValue(items, "items");
            if (items) {
                activity.onBackPressed();
                MediaViewModel viewModel = activity.viewModel;
                // The view model is a late-set activity field; reading it while still null throws
                // instead of continuing.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // This runs after the back press, in the same callback, for each true value.
                viewModel.setShowVideoPanel(false);
            }

        }
    };
