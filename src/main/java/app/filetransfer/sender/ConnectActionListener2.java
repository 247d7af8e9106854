/*
 * Callback for a Wi-Fi Direct connect request that only logs. Success means the framework accepted
 * the request; the actual link is reported later through the connection-changed broadcast.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ConnectActionListener2 implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: connect successful ");
    }

    @Override
    public void onFailure(int reason) {
        Log.i("wifiDirect", "onSuccess: connect failure ");
    }
}
