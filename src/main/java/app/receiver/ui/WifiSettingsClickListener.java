/*
 * Click handler that gets Wi-Fi turned on in a way that depends on the API level. It opens the
 * system Wi-Fi settings for a result on API 29 and up and below 26, and switches Wi-Fi on directly
 * on API 26 through 28.
 */
package app.receiver.ui;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class WifiSettingsClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public WifiSettingsClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        try {
            // From API 29, ordinary apps cannot toggle Wi-Fi through WifiManager.setWifiEnabled,
            // so the settings screen is used and the static resumed flag is set first.
            if (Build.VERSION.SDK_INT >= 29) {
                LocReceiverScan.resumed = true;
                locReceiverScan.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), locReceiverScan.wifiSettingsRequestCode);
            } else if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 to 28, the dialog is dismissed right after the direct call, whatever
                // setWifiEnabled returned.
                WifiManager wifiManager = locReceiverScan.wifiManager;
                if (wifiManager != null) {
                    wifiManager.setWifiEnabled(true);
                }
                locReceiverScan.getWifiDialog().dismiss();
            } else {
                LocReceiverScan.resumed = true;
                locReceiverScan.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), locReceiverScan.wifiSettingsRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
