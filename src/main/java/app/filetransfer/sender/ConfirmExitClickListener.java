/*
 * Click handler that decides how the send screen is left: with at least one selected item it shows
 * the back dialog so the user can confirm, and with none it finishes the activity at once.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class ConfirmExitClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    public ConfirmExitClickListener(LocSendActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocSendActivity activity2 = this.activity;
        if (activity2.selectedItems.size() > 0) {
            activity2.showBackDialog();
            // Returning here leaves the activity open until a choice is made in the dialog.
            return;
        }
        activity2.finish();
    }
}
