/*
 * Receives Wi-Fi Direct connection info for the scan activity and decides its role. As group owner
 * it starts the server side and calls deletePersistentGroup; otherwise it connects to the owner's
 * host address.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class WifiDirectConnectionHandler implements WifiP2pManager.ConnectionInfoListener {
    public final LocScanActivity scanActivity;

    public WifiDirectConnectionHandler(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        LocScanActivity scanActivity = this.scanActivity;
        // Stored before branching, so the info is kept even when neither branch runs, such as no
        // formed group and a null owner address.
        scanActivity.connectionInfo = wifiP2pInfo;
        // Only a formed group owned by this device starts the server. Every other result
        // that carries a group owner address connects as a client.
        if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
            Log.i("wifiDirect", "onSuccess: group owner outtt of 1111 22222 alreadyyyy");
            scanActivity.serverAsync();
            scanActivity.deletePersistentGroup();
        } else if (wifiP2pInfo.groupOwnerAddress != null) {
            Log.i("wifiDirect", "onSuccess: clienttt outtt of 1111 22222 alreadyyyy");
            // The owner address is passed in its text form, the IP string that getHostAddress
            // returns.
            String hostAddress = wifiP2pInfo.groupOwnerAddress.getHostAddress();
            scanActivity.connectToHost(hostAddress);
        }
    }
}
