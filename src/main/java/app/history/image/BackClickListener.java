/*
 * Click listener that asks HisSentImageFragment to show its delete dialog.
 */
package app.history.image;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final HisSentImageFragment owner;

    @Override
    public final void onClick(View view) {
        HisSentImageFragment owner = this.owner;
        int i = HisSentImageFragment.NO_POSITION;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        // An exception thrown while showing the dialog is swallowed, so the click then does
        // nothing.
        try {
            owner.showDeleteDialog();
        } catch (Exception e) {
        }
    }

    public BackClickListener(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }
}
