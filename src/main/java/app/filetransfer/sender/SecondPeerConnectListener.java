/*
 * Click handler that connects to the second discovered Wi-Fi Direct peer and locks the peer picker
 * while that attempt runs. Every click disables the alternative-hotspot button and stops the
 * scanning animation. The rest runs only when the activity's peer list holds at least two devices.
 * In that case it dims the second user icon, replaces the long scan countdown with the short one,
 * shows the clock row, disables all four peer rows and hides every row except the second. It then
 * passes the device to the activity's connectToDevice.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class SecondPeerConnectListener implements View.OnClickListener {
    public final LocScanActivity activity;

    public SecondPeerConnectListener(LocScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // These three UI changes happen before the size check, so a click with too few peers still
        // disables the other-hotspot button and stops the animation.
        try {
            ((TextView) activity.findCachedViewById(R.id.otherHotWay)).setEnabled(false);
            ((TextView) activity.findCachedViewById(R.id.otherHotWay)).setBackgroundResource(R.drawable.locdisable_buttonback);
            ((LottieAnimationView) activity.findCachedViewById(R.id.lottieScanning)).cancelAnimation();

            if (activity.peerDevices.size() > 0) {
                // Index 1 needs at least two entries. With one peer, nothing below runs.
                if (activity.peerDevices.size() >= 2) {
                    Glide.with(activity).load(R.drawable.locuser_icondim).apply(activity.requestOptions)
                            .into((ImageView) activity.findCachedViewById(R.id.userIconTwo));

                    // The long countdown is cancelled before the short one starts, so only one
                    // countdown drives the clock row.
                    if (activity.scanCountdown != null) {
                        activity.scanCountdown.cancel();
                    }
                    if (activity.shortScanCountdown != null) {
                        activity.shortScanCountdown.start();
                    }
                    ((LinearLayout) activity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(View.VISIBLE);

                    ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setEnabled(false);
                    ((LinearLayout) activity.findCachedViewById(R.id.userTwoLin)).setEnabled(false);
                    ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setEnabled(false);
                    ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setEnabled(false);

                    ((LinearLayout) activity.findCachedViewById(R.id.userOneLin)).setVisibility(View.GONE);
                    ((LinearLayout) activity.findCachedViewById(R.id.userThreeLin)).setVisibility(View.GONE);
                    ((LinearLayout) activity.findCachedViewById(R.id.userFourLin)).setVisibility(View.GONE);

                    // The second entry of the peer list matches the second row in the picker.
                    WifiP2pDevice device = (WifiP2pDevice) activity.peerDevices.get(1);
                    activity.connectToDevice(device);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a bad cast or a missing view, is printed and swallowed, and
            // the UI keeps whatever partial state it had reached.
            e.printStackTrace();
        }
    }
}
