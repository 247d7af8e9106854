/*
 * Connect-request callback that only writes a "wifiDirect" log line for success or failure,
 * ignoring the failure reason code.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class ConnectActionListener implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "onSuccess: connect successful ");
    }

    @Override
    public void onFailure(int i) {
        Log.i("wifiDirect", "onSuccess: connect failure ");
    }
}
