/*
 * Group info callback that removes an existing Wi-Fi Direct group. When the reported group is
 * non-null and the activity's p2pManager and p2pChannel are both set, it calls removeGroup with a
 * RemoveGroupListener.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class GroupRemovalListener implements WifiP2pManager.GroupInfoListener {

    public final LocReceiverScan scanner;

    public GroupRemovalListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        LocReceiverScan locReceiverScan = this.scanner;
        // A null group means no group exists, so nothing is removed. A null manager or channel
        // also skips the call rather than throwing.
        if (wifiP2pGroup != null) {
            WifiP2pManager wifiP2pManager = locReceiverScan.p2pManager;
            if (wifiP2pManager != null) {
                WifiP2pManager.Channel channel = locReceiverScan.p2pChannel;
                if (channel != null) {
                    wifiP2pManager.removeGroup(channel, new RemoveGroupListener());
                }
            }
        }
    }
}
