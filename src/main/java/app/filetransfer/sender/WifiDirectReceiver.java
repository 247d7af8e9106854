/*
 * Receives Wi-Fi Direct system broadcasts for the sender scan screen and turns them into calls on
 * LocScanActivity, which it holds only weakly. Peer-list, connection and discovery-start events
 * trigger an asynchronous requestPeers, and the result goes to the activity's peer listener. From
 * the second connected event onward, it also requests group info and connection info. The
 * connection info returns to onConnectionInfoAvailable here, which stores it on the activity and
 * then starts either the server side (group owner) or a client connection to the owner. The
 * discovery state is copied into the activity's sthree flag.
 */
package app.filetransfer.sender;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import java.lang.ref.WeakReference;

/**
 * Deprecation warnings are suppressed because the code uses NetworkInfo and the untyped
 * getParcelableExtra.
 */
@SuppressWarnings("deprecation")
public final class WifiDirectReceiver extends BroadcastReceiver implements WifiP2pManager.ConnectionInfoListener {
    public WifiP2pManager manager;
    public WifiP2pManager.Channel channel;
    /**
     * The weak reference keeps a registered receiver from holding a finished activity alive. Every
     * use reads it again and skips the work when it has been cleared.
     */
    public WeakReference<LocScanActivity> activityRef;

    public WifiDirectReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel, LocScanActivity scanActivity) {
        this.manager = manager;
        this.channel = channel;
        this.activityRef = new WeakReference<>(scanActivity);
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
        Log.i("tryConaState", "onSuccess: onConnectionInfoAvailable Else 111 ");
        // The info is stored even when no group has formed, so the activity always holds the
        // latest report.
        LocScanActivity weakMainActivity = activityRef.get();
        if (weakMainActivity != null) {
            weakMainActivity.connectionInfo = info;
        }

        // After the group negotiation, we can determine the group owner
        // (server).
        if (info.groupFormed && info.isGroupOwner) {
            // This device owns the group, so it starts the server side first and then asks the
            // activity to delete the persistent group.
            Log.i("wifiDirect", "onSuccess: group owner 22222 " + info.groupOwnerAddress);
            LocScanActivity weakMainActivity1 = activityRef.get();
            if (weakMainActivity1 != null) {
                weakMainActivity1.serverAsync();
            }
            LocScanActivity weakMainActivity2 = activityRef.get();
            if (weakMainActivity2 != null) {
                weakMainActivity2.deletePersistentGroup();
            }
        } else if (info.groupOwnerAddress != null) {
            // Reached when this device is not the owner, or no group formed, but an owner address
            // is known. It connects as a client to that address in text form.
            Log.i("wifiDirect", "onSuccess: client 22222 " + info.groupOwnerAddress.getHostAddress());
            // This device is the client and connects to the group owner.
            LocScanActivity weakMainActivity1 = activityRef.get();
            if (weakMainActivity1 != null) {
                weakMainActivity1.connectToHost(info.groupOwnerAddress.getHostAddress());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each action is matched by equals on the constant, so a null action falls through to the
        // final log-only branch.
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // Check whether Wi-Fi Direct is enabled
            Log.i("tryConaState", "onSuccess: send WIFI_P2P_STATE_CHANGED_ACTION ");
            // A missing extra defaults to -1, which is logged as disabled.
            if (intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1) == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                Log.i("tryConaState", "onSuccess: wifi direct enabled ");
            } else {
                Log.i("tryConaState", "onSuccess: wifi direct disabled ");
            }
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // Request the current peers; the result arrives asynchronously
            // on the activity's PeerListListener.
            Log.i("tryConaState", "onSuccess: send WIFI_P2P_PEERS_CHANGED_ACTION ");
            Log.i("wifiDirect", "onSuccess: wifi peer list changed ");
            if (manager == null) {
                return;
            }
            // Both location permissions must be granted. If either is missing, the peer request is
            // skipped silently.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocScanActivity activity = activityRef.get();
            // If the activity is gone, a null listener is passed and the peer result goes nowhere
            // here.
            manager.requestPeers(channel, activity != null ? activity.mPeerListListener : null);
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: send WIFI_P2P_CONNECTION_CHANGED_ACTION ");

            // Respond to new connection or disconnections
            if (manager == null) {
                return;
            }
            // A missing extra gives null, which takes the not-connected branch.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.isConnected()) {
                LocScanActivity connectedActivity = activityRef.get();
                if (connectedActivity == null) {
                    return;
                }
                // The counter lives on the activity, so it persists across broadcasts. If it
                // starts at zero, the first connected event makes it 1 and skips the info
                // requests, and the second makes it 2 and triggers them.
                connectedActivity.oneTime++;
                Log.i("tryConaState", "send WIFI_P2P_CONNECTION_CHANGED_ACTION networkInfo Connected 111 ");

                if (connectedActivity.oneTime > 1) {
                    WifiP2pManager weakMainActivity2 = manager;
                    if (weakMainActivity2 != null) {
                        // The group info result goes to a listener that is given this receiver.
                        weakMainActivity2.requestGroupInfo(channel, new GroupInfoAvailableListener(this));
                    }

                    WifiP2pManager weakMainActivity3 = manager;
                    if (weakMainActivity3 != null) {
                        // Passing this routes the connection info back to
                        // onConnectionInfoAvailable above.
                        weakMainActivity3.requestConnectionInfo(channel, this);
                    }
                }

                if (manager == null) {
                    return;
                }
                LocScanActivity activity = activityRef.get();
                // Peers are refreshed on every connected event, including the first one that skips
                // the info requests.
                manager.requestPeers(channel, activity != null ? activity.mPeerListListener : null);
            } else {
                Log.i("tryConaState", "onSuccess: send WIFI_P2P_CONNECTION_CHANGED_ACTION Nott Connected 111 ");
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: send WIFI_P2P_THIS_DEVICE_CHANGED_ACTION ");
            Log.i("wifiDirect", " device changed actionnn");
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {
            Log.i("tryConaState", "onSuccess: send WIFI_P2P_DISCOVERY_CHANGED_ACTION ");
            // A missing extra defaults to 10000, which matches no known state and so counts as
            // stopped.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, 10000);
            if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) {
                Log.i("wifiDirect", " discovery started");
                LocScanActivity weakMainActivity = activityRef.get();
                if (weakMainActivity != null) {
                    // The flag is false while discovery runs and true for any other state. Peers
                    // are then requested so the list fills as discovery starts.
                    weakMainActivity.sthree = false;
                }
                if (manager == null) {
                    return;
                }
                LocScanActivity activity = activityRef.get();
                manager.requestPeers(channel, activity != null ? activity.mPeerListListener : null);
            } else {
                LocScanActivity weakMainActivity = activityRef.get();
                if (weakMainActivity != null) {
                    weakMainActivity.sthree = true;
                }
                Log.i("tryConaState", " discovery stopped");
            }
        } else {
            // Any other action, including a null one, is only logged.
            Log.i("tryConaState", "onSuccess: send full else ");
        }
    }
}
