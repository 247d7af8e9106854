package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

/** Logs the result of cancelling a pending Wi-Fi Direct connection. */
public final class CancelConnectListener implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "cancelConnect: success");
    }

    @Override
    public void onFailure(int reason) {
        Log.i("wifiDirect", "cancelConnect: failure " + reason);
    }
}
