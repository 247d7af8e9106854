/*
 * Click listener that asks RecentImagesFragment to show its delete dialog.
 */
package app.history.image;

import android.view.View;

public final class ContextClickListener implements View.OnClickListener {
    public final RecentImagesFragment owner;

    @Override
    public final void onClick(View view) {
        RecentImagesFragment owner = this.owner;
        int i = RecentImagesFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // An exception thrown while showing the dialog is swallowed, so the click then does
        // nothing.
        try {
            owner.showDeleteDialog();
        } catch (Exception e) {
        }
    }

    public ContextClickListener(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }
}
