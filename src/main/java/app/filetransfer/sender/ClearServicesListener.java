/*
 * Callback for a Wi-Fi Direct clear-local-services request that only writes a log line on success
 * or failure and changes no state.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearServicesListener implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful ");
    }

    @Override
    public void onFailure(int reason) {
        Log.i("wifiDirect", "onSuccess: clearLocalServices successful not ");
    }
}
