/*
 * Receives Wi-Fi Direct group details and stores them in the scan activity's groupInfo field,
 * reaching the activity through the owning receiver's activityRef. When that reference yields
 * null, the group is dropped without error.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class GroupInfoAvailableListener implements WifiP2pManager.GroupInfoListener {
    public final WifiDirectReceiver owner;

    public GroupInfoAvailableListener(WifiDirectReceiver wifiDirectReceiver) {
        this.owner = wifiDirectReceiver;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        LocScanActivity activity = this.owner.activityRef.get();
        if (activity != null) {
            activity.groupInfo = wifiP2pGroup;
        }
    }
}
