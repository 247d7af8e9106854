/*
 * Wi-Fi Direct group-info callback that stores whatever group the framework reports in the scan
 * activity's groupInfo field, where other activity code can read it later.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class GroupInfoStoreListener implements WifiP2pManager.GroupInfoListener {
    public final LocScanActivity activity;

    public GroupInfoStoreListener(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup group) {
        LocScanActivity activity2 = this.activity;
        // The group may be null when none exists, and it is stored as is, so readers must check
        // for null.
        activity2.groupInfo = group;
    }
}
