/*
 * Mirrors the Wi-Fi Direct peer list onto up to four fixed user rows on the scan screen. The
 * reported devices are first copied into activity.peerDevices, which the rest of the method reads.
 * The number of rows shown then follows the peer count, with names taken from the first entries in
 * order. While retrySendButton is on screen the rows are left as they are and peerDevices is
 * emptied instead, so the next report refills it. Any exception, including a null device list,
 * ends the update silently.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class PeerListUpdater implements WifiP2pManager.PeerListListener {
    public final LocScanActivity activity;

    @Override
    public final void onPeersAvailable(WifiP2pDeviceList wifiP2pDeviceList) {
        LocScanActivity activity = this.activity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            Collection<WifiP2pDevice> deviceList = wifiP2pDeviceList.getDeviceList();
            // The copy happens only when the reported collection is not equal to peerDevices;
            // clearing first keeps the list from accumulating devices across reports.
            if (!Intrinsics.areEqual(deviceList, activity.peerDevices)) {
                Log.i("wifiDirect", "onSuccess: peer cleared ");
                activity.peerDevices.clear();
                activity.peerDevices.addAll(deviceList);
            }
            // No peers hides all four rows, whether or not the retry button is showing.
            if (activity.peerDevices.isEmpty()) {
                Log.i("wifiDirect", "onSuccess: peer list nulll ");
                ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.GONE);
                ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setVisibility(View.GONE);
                ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.GONE);
                ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.GONE);
            } else if (!activity.peerDevices.isEmpty()) {
                // Peers beyond the fourth are not shown: with six peers, rows one to four get the
                // names of entries 0 to 3, and entries 4 and 5 are ignored.
                if (activity.peerDevices.size() >= 4) {
                    // isShown also requires every ancestor to be visible, so rows are filled only
                    // while the retry button is effectively off screen; RetryClickListener hides
                    // the button to let filling resume.
                    if (!((ImageView) activity.findCachedViewById(R.id.retrySendButton)).isShown()) {
                        ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.VISIBLE);
                        ((TextView) activity.findCachedViewById(R.id.userOneName)).setText(activity.peerDevices.get(0).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userTwoName)).setText(activity.peerDevices.get(1).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userThreeName)).setText(activity.peerDevices.get(2).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userFourName)).setText(activity.peerDevices.get(3).deviceName);
                        return;
                    }
                    // Reached only while the retry button is shown; the rows keep their previous
                    // contents and peerDevices becomes empty, so the next report differs from it
                    // and is copied in again.
                    activity.peerDevices.clear();
                } else if (activity.peerDevices.size() == 3) {
                    if (!((ImageView) activity.findCachedViewById(R.id.retrySendButton)).isShown()) {
                        ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.GONE);
                        ((TextView) activity.findCachedViewById(R.id.userOneName)).setText(activity.peerDevices.get(0).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userTwoName)).setText(activity.peerDevices.get(1).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userThreeName)).setText(activity.peerDevices.get(2).deviceName);
                        return;
                    }
                    activity.peerDevices.clear();
                } else if (activity.peerDevices.size() == 2) {
                    if (!((ImageView) activity.findCachedViewById(R.id.retrySendButton)).isShown()) {
                        ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setVisibility(View.VISIBLE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.GONE);
                        ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.GONE);
                        ((TextView) activity.findCachedViewById(R.id.userOneName)).setText(activity.peerDevices.get(0).deviceName);
                        ((TextView) activity.findCachedViewById(R.id.userTwoName)).setText(activity.peerDevices.get(1).deviceName);
                        return;
                    }
                    Log.i("wifiDirect", "onSuccess: peer list 0000000 222 ");
                    activity.peerDevices.clear();
                } else if (!((ImageView) activity.findCachedViewById(R.id.retrySendButton)).isShown()) {
                    ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.VISIBLE);
                    ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setVisibility(View.GONE);
                    ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.GONE);
                    ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.GONE);
                    ((TextView) activity.findCachedViewById(R.id.userOneName)).setText(activity.peerDevices.get(0).deviceName);
                } else {
                    // A single peer is the only case reaching the chain's last branches, since the
                    // list is non-empty and smaller than two. With the retry button hidden, row
                    // one alone shows its name; with it shown, the peer is dropped here and the
                    // rows stay unchanged.
                    Log.i("wifiDirect", "onSuccess: peer list 0000000 ");
                    activity.peerDevices.clear();
                }
            }
        } catch (Exception unused) {
        }
    }

    public PeerListUpdater(LocScanActivity activity) {
        this.activity = activity;
    }
}
