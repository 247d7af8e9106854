/*
 * Logs at error level, under its own tag, whether a persistent-group deletion request was
 * accepted, including the framework's reason code on failure.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

public final class PersistentGroupDeleteListener implements WifiP2pManager.ActionListener {
    @Override
    public void onSuccess() {
        Log.e("persistantGroup", "deletePersistentGroup onSuccess");
    }

    @Override
    public void onFailure(int reason) {
        Log.e("persistantGroup", "deletePersistentGroup failure: " + reason);
    }
}
