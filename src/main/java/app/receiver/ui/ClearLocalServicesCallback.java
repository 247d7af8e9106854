/*
 * Logs under the wifiDirect tag whether WifiP2pManager.clearLocalServices succeeded, without
 * changing any state.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearLocalServicesCallback implements WifiP2pManager.ActionListener {
    /**
     * The reason code i is not logged; only a fixed message is written.
     */
    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful not ");
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful ");
    }
}
