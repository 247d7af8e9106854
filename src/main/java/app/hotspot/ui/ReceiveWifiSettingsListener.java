/*
 * Click listener that gets Wi-Fi turned on in a way that depends on the API level. On 29 and above
 * it releases the reservation and opens Wi-Fi settings. On 26 to 28 it releases the reservation,
 * enables Wi-Fi directly and closes the Wi-Fi dialog. Below 26 it opens Wi-Fi settings.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveWifiSettingsListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveWifiSettingsListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 29) {
                // A null reservation means none is held, and closing is then skipped.
                WifiManager.LocalOnlyHotspotReservation hotspotReservation = this.activity.hotspotReservation;
                if (hotspotReservation != null) {
                    hotspotReservation.close();
                }
                // resumedFlag is set before settings open so the countdown does not navigate
                // meanwhile. The result returns under wifiSettingsRequestCode.
                LocReceiveHotspot.resumedFlag = true;
                this.activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), this.activity.wifiSettingsRequestCode);
            } else if (i >= 26) {
                WifiManager.LocalOnlyHotspotReservation hotspotReservation2 = this.activity.hotspotReservation;
                if (hotspotReservation2 != null) {
                    hotspotReservation2.close();
                }
                WifiManager wifiManager = this.activity.wifiManager;
                if (wifiManager != null) {
                    // Wi-Fi is switched on in place, so no settings screen opens and resumedFlag
                    // is left unchanged.
                    wifiManager.setWifiEnabled(true);
                }
                this.activity.getWifiDialog().dismiss();
            } else {
                LocReceiveHotspot.resumedFlag = true;
                this.activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), this.activity.wifiSettingsRequestCode);
            }
        } catch (Exception e) {
            // Any failure, including a null dialog getter, is only printed.
            e.printStackTrace();
        }
    }
}
