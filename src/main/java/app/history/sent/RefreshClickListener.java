/*
 * Click handler that asks the app list fragment to show its delete dialog and ignores any
 * exception raised while doing so.
 */
package app.history.sent;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

    public final class RefreshClickListener implements View.OnClickListener {
        public final AppListFragment fragment;

         public RefreshClickListener(AppListFragment fragment) {
           this.fragment=fragment;
        }

        @Override
        public final void onClick(View view) {
            AppListFragment fragment = this.fragment;
            int notSet = AppListFragment.NOT_SET;
            Intrinsics.checkNotNullParameter(fragment, "this$0");

            try {
                // Any exception from showing the dialog is swallowed without logging, so the tap
                // ends quietly.
                fragment.showDeleteDialog();
            } catch (Exception ignored) {
            }

        }
    }
