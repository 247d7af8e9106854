/*
 * Click handler that closes the send activity's Wi-Fi dialog without finishing the activity or
 * touching its selection, so the user stays on the send screen.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    public DismissPopupClickListener(LocSendActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocSendActivity activity2 = this.activity;
        activity2.getWifiDialog().dismiss();
    }
}
