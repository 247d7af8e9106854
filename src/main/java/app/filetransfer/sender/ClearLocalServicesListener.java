/*
 * Action callback for clearing local Wi-Fi Direct services that only writes a "wifiDirect" log
 * line on success or failure; the failure reason code is ignored.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearLocalServicesListener implements WifiP2pManager.ActionListener {
    public ClearLocalServicesListener() {
    }

    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful ");
    }

    @Override
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful not ");
    }
}
