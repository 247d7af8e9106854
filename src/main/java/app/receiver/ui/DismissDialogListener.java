/*
 * Click handler that dismisses the scan activity's success dialog and does nothing else; the
 * activity stays open and the clicked view is not used.
 */
package app.receiver.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class DismissDialogListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public DismissDialogListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        locReceiverScan.getSuccessDialog().dismiss();
    }
}
