/*
 * Click handler that opens the system location settings screen for a result under wifiRequestCode.
 */
package app.receiver.ui;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class LocationSettingsClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public LocationSettingsClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        try {
            // The static resumed flag is set to true before the launch. It stays set even if
            // startActivityForResult throws, because the exception is swallowed.
            LocReceiverScan.resumed = true;
            locReceiverScan.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), locReceiverScan.wifiRequestCode);
        } catch (Exception unused) {
        }
    }
}
