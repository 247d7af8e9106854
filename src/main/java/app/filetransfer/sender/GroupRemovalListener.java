/*
 * Wi-Fi Direct group-info callback that tears down a group: when a group is reported and the
 * activity still holds its manager and channel, it asks the framework to remove that group.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class GroupRemovalListener implements WifiP2pManager.GroupInfoListener {
    public final LocScanActivity activity;

    public GroupRemovalListener(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup group) {
        LocScanActivity activity2 = this.activity;
        // A null group means there is nothing to remove, and removeGroup needs both the manager
        // and the channel.
        if (group != null && activity2.wifiP2pManager != null && activity2.channel != null) {
            activity2.wifiP2pManager.removeGroup(activity2.channel, new RemoveGroupListener());
        }
    }
}
