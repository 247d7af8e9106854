/*
 * Serves as the Wi-Fi Direct group-info callback for the scan screen, keeping its groupInfo field
 * in step with the latest report.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores the Wi-Fi Direct group reported to this listener on activity.groupInfo as given,
 * including null.
 */
public final class GroupInfoHandler implements WifiP2pManager.GroupInfoListener {
    public final LocScanActivity activity;

    @Override
    public final void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
        LocScanActivity activity = this.activity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Each callback overwrites the previous value, so readers of groupInfo see only the most
        // recent report.
        activity.groupInfo = wifiP2pGroup;
    }

    public GroupInfoHandler(LocScanActivity activity) {
        this.activity = activity;
    }
}
