/*
 * Closes the delete-confirmation dialog of the sent-images fragment when the cancel button is
 * tapped, without deleting anything.
 */
package app.history.image;

import android.view.View;

public final class CancelSentDeleteClickListener implements View.OnClickListener {
    public final HisSentImageFragment owner;

    public CancelSentDeleteClickListener(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getDelAlertDialog().dismiss();
    }
}
