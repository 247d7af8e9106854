/*
 * Click handler that only dismisses the scan activity's back dialog and leaves the activity
 * running, unlike RetryClickListener, which also stops or finishes.
 */
package app.receiver.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class CloseDialogClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public CloseDialogClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        locReceiverScan.getBackDialog().dismiss();
    }
}
