/*
 * Answers the Wi-Fi prompt on the scan screen according to platform level. On API 29 and up, and
 * below 26, it sets settingsOpened and opens Wi-Fi settings for a result tagged with
 * wifiRequestCode. On API 26 to 28 it turns Wi-Fi on through WifiManager and closes the dialog
 * itself.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class WifiSettingsClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public WifiSettingsClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent intent;
            if (sdkInt >= 29) {
                LocScanActivity.settingsOpened = true;
                intent = new Intent("android.settings.WIFI_SETTINGS");
            } else {
                if (sdkInt >= 26) {
                    // On these versions Wi-Fi is switched on directly instead of opening settings
                    WifiManager wifiManager = scanActivity.wifiManager;
                    if (wifiManager != null) {
                        // A null wifiManager skips the switch, but the dialog is still closed.
                        wifiManager.setWifiEnabled(true);
                    }
                    scanActivity.getWifiDialog().dismiss();
                    // Early return: in this range no settings screen opens and the dialog is
                    // closed here, whereas the settings paths leave it open.
                    return;
                }
                LocScanActivity.settingsOpened = true;
                intent = new Intent("android.settings.WIFI_SETTINGS");
            }
            scanActivity.startActivityForResult(intent, scanActivity.wifiRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
