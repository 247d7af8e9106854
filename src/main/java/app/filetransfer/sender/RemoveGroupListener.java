/*
 * Logs whether a Wi-Fi Direct remove-group request succeeded and appends the framework's reason
 * code on failure. No state changes either way.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class RemoveGroupListener implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.i("wifiDirect", "removeGroup onSuccess doneee -");
    }

    @Override
    public void onFailure(int reason) {
        Log.i("wifiDirect", "removeGroup onFailure donee -" + reason);
    }
}
