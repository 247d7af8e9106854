package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class GroupConnectionInfoListener implements WifiP2pManager.ConnectionInfoListener {
    public final LocScanActivity scanActivity;

    public GroupConnectionInfoListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        LocScanActivity scanActivity = this.scanActivity;
        // The info is stored first, so the activity holds it whichever branch runs.
        scanActivity.connectionInfo = wifiP2pInfo;
        // Only a formed group owned by this device starts the server. All other results with a known
        // owner address connect as a client to the owner.
        if (wifiP2pInfo.groupFormed && wifiP2pInfo.isGroupOwner) {
            Log.i("wifiDirect", "onSuccess: group owner 22222 alreadyyyy");
            scanActivity.serverAsync();
            scanActivity.deletePersistentGroup();
        } else if (wifiP2pInfo.groupOwnerAddress != null) {
            Log.i("wifiDirect", "onSuccess: clienttt 22222 alreadyyyy");
            String hostAddress = wifiP2pInfo.groupOwnerAddress.getHostAddress();
            scanActivity.connectToHost(hostAddress);
        }
    }
}
