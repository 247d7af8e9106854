/*
 * Logs the result of WifiP2pManager.removeGroup under the wifiDirect tag, without changing any
 * state.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveGroupListener implements WifiP2pManager.ActionListener {
    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onFailure(int i) {
        // The failure reason is appended as an integer, for example 2 for WifiP2pManager.BUSY.
        Log.i("wifiDirect", Intrinsics.stringPlus("removeGroup onFailure donee -", Integer.valueOf(i)));
    }

    @Override // android.net.wifi.p2p.WifiP2pManager.ActionListener
    public void onSuccess() {
        Log.i("wifiDirect", "removeGroup onSuccess doneee -");
    }
}
