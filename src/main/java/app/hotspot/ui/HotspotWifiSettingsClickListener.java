/*
 * Handles the turn-on-Wi-Fi action, choosing by API level between opening the system Wi-Fi
 * settings and switching Wi-Fi on directly.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotWifiSettingsClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotWifiSettingsClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        try {
            // From API 29, apps targeting that level cannot switch Wi-Fi on through WifiManager.
            // The settings screen is opened for a result instead, with wasPaused set first to hold
            // off the scan countdown's handoff.
            if (Build.VERSION.SDK_INT >= 29) {
                LocSendHotspot.wasPaused = true;
                this.hotspot.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), this.hotspot.wifiSettingsRequestCode);
            }
            else if (Build.VERSION.SDK_INT >= 26) {
                // On API 26 to 28, setWifiEnabled turns Wi-Fi on in place and the dialog is
                // dismissed. A null wifiManager skips the toggle, but the dialog is still
                // dismissed.
                WifiManager wifiManager = this.hotspot.wifiManager;
                if (wifiManager != null) {
                    wifiManager.setWifiEnabled(true);
                }
                this.hotspot.getWifiDialog().dismiss();
            }
            else {
                LocSendHotspot.wasPaused = true;
                this.hotspot.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), this.hotspot.wifiSettingsRequestCode);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
