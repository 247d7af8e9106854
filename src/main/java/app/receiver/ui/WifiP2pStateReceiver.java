/*
 * Listens for Wi-Fi Direct system broadcasts and mostly just logs them. Two events lead to action.
 * A connection change that reports a connected network asks the manager for connection info,
 * handled by a ConnectionInfoHandler that is given this receiver. A discovery change tells the
 * LocReceiverScan screen whether discovery has stopped. The screen is held weakly, so after it is
 * gone those updates are skipped.
 */
package app.receiver.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

import java.lang.ref.WeakReference;

public final class WifiP2pStateReceiver extends BroadcastReceiver {

    public WifiP2pManager manager;
    public WifiP2pManager.Channel channel;
    /**
     * Weak, so this receiver does not keep the screen alive; get() returns null once the screen
     * has been collected.
     */
    public WeakReference<LocReceiverScan> scanner;

    /**
     * manager may be null, which makes the connection branch return early.
     */
    public WifiP2pStateReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel, LocReceiverScan senderActivity) {
        super();
        this.manager = manager;
        this.channel = channel;
        this.scanner = new WeakReference<>(senderActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // Check to see if Wi-Fi Direct is enabled
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                Log.i("tryConaState", " onSuccess: rec  wifi direct enabled ");
            }
            else
            {
                Log.i("tryConaState", "onSuccess: rec wifi direct disabled ");
            }
            Log.i("tryConaState", "onSuccess: rec inside WIFI_P2P_STATE_CHANGED_ACTION ");
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: rec inside WIFI_P2P_PEERS_CHANGED_ACTION ");
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: rec inside WIFI_P2P_CONNECTION_CHANGED_ACTION 000 ");
            // Without a manager there is nothing to query.
            if (manager == null) {
                return;
            }

            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            // A missing NetworkInfo extra is handled like a disconnect and only logged.
            if (networkInfo != null && networkInfo.isConnected()) {
                // request connection info
                Log.i("tryConaState", "rec inside connected WIFI_P2P_CONNECTION_CHANGED_ACTION 1111 ");
                if(manager!=null){
                    manager.requestConnectionInfo(channel,new ConnectionInfoHandler(this));
                }

            }
            else {
                Log.i("tryConaState", "onSuccess: rec not connected WIFI_P2P_CONNECTION_CHANGED_ACTION 1111 ");
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: rec inside WIFI_P2P_THIS_DEVICE_CHANGED_ACTION 222 ");
            WifiP2pDevice device = intent.getParcelableExtra(
                    WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
            // A missing device extra ends handling.
            if (device == null) return ;
            Log.i("wifiDirect", "onSuccess: this device configuration has changed " + device.deviceName);
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: rec inside WIFI_P2P_DISCOVERY_CHANGED_ACTION ");
            // Any state other than started counts as stopped, including the fallback 10000 used
            // when the extra is missing.
            if (intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, 10000) != WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) {
                Log.i("wifiDirect", " discovery stopped");
                LocReceiverScan activity = scanner.get();
                // Returns without updating anything once the screen is gone.
                if (activity == null) return ;
                activity.setDiscoveryStopped(true);

            } else {
                LocReceiverScan activity = scanner.get();
                if (activity != null) activity.setDiscoveryStopped(false);
                Log.i("wifiDirect", " discovery started");
            }
        } else {
            Log.i("tryConaState", "onSuccess: rec inside Full Outside ");
        }

    }
}
