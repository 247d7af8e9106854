/*
 * Click handler with the same behavior as BackButtonClickListener: any click on its view calls
 * onBackPressed on the held scan activity.
 */
package app.receiver.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class BackClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public BackClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        locReceiverScan.onBackPressed();
    }
}
