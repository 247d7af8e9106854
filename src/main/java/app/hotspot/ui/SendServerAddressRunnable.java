/*
 * Runnable that takes the DHCP server address from Wi-Fi, turns it into a string with intToIp, and
 * starts the file send to that address. It then posts HotspotHideTopRunnable to the UI thread.
 */
package app.hotspot.ui;

import android.net.wifi.WifiManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendServerAddressRunnable implements java.lang.Runnable {
    public final LocSendHotspot activity;

    public SendServerAddressRunnable(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void run() {
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        // wifiManager is not null-checked, so it must be set before this runs.
        WifiManager wifiManager = this.activity.wifiManager;
        this.activity.startSendFiles(this.activity.intToIp(wifiManager.getDhcpInfo().serverAddress));
        // Posting through runOnUiThread lets this runnable itself run off the UI thread.
        this.activity.runOnUiThread(new HotspotHideTopRunnable(this.activity));
    }
}
