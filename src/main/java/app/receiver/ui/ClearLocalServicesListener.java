/*
 * Logs to the "wifiDirect" tag when a request to clear local Wi-Fi Direct services succeeds or
 * fails, ignoring the failure reason code.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearLocalServicesListener implements WifiP2pManager.ActionListener {


    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful ");
    }

    @Override
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful not ");
    }
}
