/*
 * Click handler that forwards any click to the scan activity's onBackPressed, so a button acts
 * like the system back key; the clicked view is ignored.
 */
package app.receiver.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class BackButtonClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public BackButtonClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        locReceiverScan.onBackPressed();
    }
}
