/*
 * Click handler that leaves the send screen by first dismissing the activity's send-back dialog
 * and then finishing the activity.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class CloseSendClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    public CloseSendClickListener(LocSendActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocSendActivity activity2 = this.activity;
        // The dialog is dismissed before finish so it is not left attached to a window that is
        // being torn down.
        activity2.getSendBackDialog().dismiss();
        activity2.finish();
    }
}
