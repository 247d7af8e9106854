/*
 * Click handler for the fourth peer slot on the scan screen. On every click it disables the
 * alternative hotspot button and stops the scanning animation. Only when at least four peers are
 * known does it dim the fourth user icon, cancel the long scan countdown, start the short one,
 * show the clock row, lock all peer rows and hide rows one to three before connecting to peer 3.
 * Exceptions are printed and otherwise ignored.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pDevice;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class ScanFourthPeerClickListener implements View.OnClickListener {
    public final LocScanActivity activity;

    public ScanFourthPeerClickListener(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocScanActivity activity2 = this.activity;
        try {
            ((TextView) activity2.findCachedViewById(R.id.otherHotWay)).setEnabled(false);
            ((TextView) activity2.findCachedViewById(R.id.otherHotWay)).setBackgroundResource(R.drawable.locdisable_buttonback);
            ((LottieAnimationView) activity2.findCachedViewById(R.id.lottieScanning)).cancelAnimation();
            // Together these require at least four peers, because index 3 is read below; with
            // three peers, the click only disables the button and stops the animation.
            if (activity2.peerDevices.size() > 0 && activity2.peerDevices.size() >= 4) {
                Glide.with(activity2).load(R.drawable.locuser_icondim).apply(activity2.requestOptions).into((ImageView) activity2.findCachedViewById(R.id.userIconFour));
                // Stopping the long countdown before starting the short one leaves a single timer
                // running for the connection attempt.
                CountDownTimer countDownTimer = activity2.scanCountdown;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                CountDownTimer countDownTimer2 = activity2.shortScanCountdown;
                if (countDownTimer2 != null) {
                    countDownTimer2.start();
                }
                ((LinearLayout) activity2.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(0);
                ((LinearLayout) activity2.findCachedViewById(R.id.userOneLin)).setEnabled(false);
                ((LinearLayout) activity2.findCachedViewById(R.id.userTwoLin)).setEnabled(false);
                ((LinearLayout) activity2.findCachedViewById(R.id.userThreeLin)).setEnabled(false);
                ((LinearLayout) activity2.findCachedViewById(R.id.userFourLin)).setEnabled(false);
                ((LinearLayout) activity2.findCachedViewById(R.id.userOneLin)).setVisibility(8);
                ((LinearLayout) activity2.findCachedViewById(R.id.userTwoLin)).setVisibility(8);
                ((LinearLayout) activity2.findCachedViewById(R.id.userThreeLin)).setVisibility(8);
                // Index 3 is this slot's peer, and the other rows stay hidden so only the chosen
                // device is shown.
                WifiP2pDevice wifiP2pDevice = activity2.peerDevices.get(3);
                activity2.connectToDevice(wifiP2pDevice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
