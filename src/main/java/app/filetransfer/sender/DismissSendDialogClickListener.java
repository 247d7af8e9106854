/*
 * Keeps the send activity passed at construction. On each tap it calls dismiss on whatever
 * getSendBackDialog returns, with no null or isShowing check and no other effect.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

/**
 * Click handler that only dismisses the send screen's back dialog.
 */
public final class DismissSendDialogClickListener implements View.OnClickListener {
    public final LocSendActivity sendActivity;

    public DismissSendDialogClickListener(LocSendActivity locSendActivity) {
        this.sendActivity = locSendActivity;
    }

    @Override
    public final void onClick(View view) {
        this.sendActivity.getSendBackDialog().dismiss();
    }
}
