/*
 * Logs under the wifiDirect tag whether WifiP2pManager.clearServiceRequests succeeded, without
 * changing any state.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ClearServiceRequestsCallback implements WifiP2pManager.ActionListener {
    /**
     * The reason code i is ignored; failure writes only a fixed message.
     */
    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: clearServiceRequests successful nottt ");
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: clearServiceRequests successful ");
    }
}
