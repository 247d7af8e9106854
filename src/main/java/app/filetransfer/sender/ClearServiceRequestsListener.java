/*
 * Action callback for clearing Wi-Fi Direct service requests; both outcomes only write a
 * "wifiDirect" log line, and the failure reason code is not read.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearServiceRequestsListener implements WifiP2pManager.ActionListener {
    public ClearServiceRequestsListener() {
    }

    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearServiceRequests successful ");
    }

    @Override
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: clearServiceRequests successful nottt ");
    }
}
