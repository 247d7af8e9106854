/*
 * Logs the result of a clearServiceRequests call under the "wifiDirect" tag, one line for success
 * and one for failure, without reading the failure reason code.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearServiceRequestsResultListener implements WifiP2pManager.ActionListener {
    public ClearServiceRequestsResultListener() {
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
