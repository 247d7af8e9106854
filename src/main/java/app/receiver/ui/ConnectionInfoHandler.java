/*
 * Receives Wi-Fi Direct connection info for the state receiver. When this device is the group
 * owner, it starts receiving files and switches the scan screen from its top panel to the list
 * panel. The activity is reached through the receiver's weak scanner reference, which is read
 * again before each use because it may be cleared at any time. The info is stored on the activity
 * as groupInfo whether or not the device owns the group. When the device is not the owner, only a
 * log line is written.
 */
package app.receiver.ui;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

import java.util.Objects;

public final class ConnectionInfoHandler implements WifiP2pManager.ConnectionInfoListener {

    public final WifiP2pStateReceiver receiverRef;

    public ConnectionInfoHandler(WifiP2pStateReceiver wifiP2pStateReceiver) {
        this.receiverRef = wifiP2pStateReceiver;
    }

    @Override
    public final void onConnectionInfoAvailable(WifiP2pInfo wifiP2pInfo) {
        WifiP2pStateReceiver wifiP2pStateReceiver = this.receiverRef;
        LocReceiverScan currentScan = wifiP2pStateReceiver.scanner.get();
        if (currentScan != null) {
            currentScan.groupInfo = wifiP2pInfo;
        }
        boolean isGroupOwner = wifiP2pInfo.isGroupOwner;
        // groupOwnerAddress can be null, so the host string is used only in the log messages and
        // may print as null.
        String hostAddress = wifiP2pInfo.groupOwnerAddress == null ? null : wifiP2pInfo.groupOwnerAddress.getHostAddress();
        if (isGroupOwner) {
            Log.i("tryConaState", "onSuccess: group ownerrrrr client side " + hostAddress);
            LocReceiverScan ownerScan = wifiP2pStateReceiver.scanner.get();
            if (ownerScan != null) {
                FileReceiveHandler fileReceiveHandler = ownerScan.scanner;
                // Each argument re-reads the weak reference, and requireNonNull throws
                // NullPointerException if it was cleared between the check above and these reads.
                // The same activity serves as both Context and Activity, and its sharedDirPath is
                // passed along.
                fileReceiveHandler.startReceiver(
                        (Context) Objects.requireNonNull(wifiP2pStateReceiver.scanner.get(), "weakMainActivity.get()!!"),
                        ((LocReceiverScan) Objects.requireNonNull(wifiP2pStateReceiver.scanner.get(), "weakMainActivity.get()!!")).sharedDirPath,
                        (Activity) Objects.requireNonNull(wifiP2pStateReceiver.scanner.get(), "weakMainActivity.get()!!"));
            }
            LocReceiverScan finishingCheckScan = (LocReceiverScan) wifiP2pStateReceiver.scanner.get();
            Boolean isFinishing = finishingCheckScan == null ? null : Boolean.valueOf(finishingCheckScan.isFinishing());
            // Returns when the activity reference is null, so the view changes below run only while
            // it exists.
            if (isFinishing == null) {
                return;
            }
            // A finishing activity keeps its layout unchanged. Otherwise receiverTopRel is set to
            // GONE (8) and receiverListShow to VISIBLE (0), each guarded by a null check on the
            // reference and the view.
            if (!isFinishing.booleanValue()) {
                LocReceiverScan topScan = (LocReceiverScan) wifiP2pStateReceiver.scanner.get();
                RelativeLayout topLayout = topScan == null ? null : (RelativeLayout) topScan.findViewCached(R.id.receiverTopRel);
                if (topLayout != null) {
                    topLayout.setVisibility(8);
                }
                LocReceiverScan listScan = (LocReceiverScan) wifiP2pStateReceiver.scanner.get();
                RelativeLayout listLayout = listScan == null ? null : (RelativeLayout) listScan.findViewCached(R.id.receiverListShow);
                if (listLayout != null) {
                    listLayout.setVisibility(0);
                }
            }
        } else {
            Log.i("wifiDirect", "onSuccess: clientt nottttt owner client side " + hostAddress);
        }
    }
}
