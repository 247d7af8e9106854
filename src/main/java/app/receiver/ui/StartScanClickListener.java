/*
 * Click handler that restarts Wi-Fi Direct discovery from the scan screen. It stops earlier P2P
 * work through stopP2pAndFinish(false), starts the Wi-Fi check countdown and opens a new channel.
 * It then resets the views to their scanning state, clears local services and service requests,
 * and starts peer discovery. Any exception is printed, and the remaining steps are skipped.
 */
package app.receiver.ui;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class StartScanClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public StartScanClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        try {
            locReceiverScan.stopP2pAndFinish(false);
            CountDownTimer countDownTimer = locReceiverScan.wifiCheckTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            WifiP2pManager wifiP2pManager = locReceiverScan.p2pManager;
            // The new channel replaces the old one before the clear calls below, which use
            // p2pChannel. If p2pManager is null, the channel becomes null too.
            locReceiverScan.p2pChannel = wifiP2pManager != null ? wifiP2pManager.initialize(locReceiverScan, locReceiverScan.getMainLooper(), null) : null;
            ((LinearLayout) locReceiverScan.findViewCached(R.id.wifiRecClockLin)).setVisibility(0);
            ((LottieAnimationView) locReceiverScan.findViewCached(R.id.lottieClockAnime)).playAnimation();
            ((ImageView) locReceiverScan.findViewCached(R.id.userIconRec)).setVisibility(0);
            ((LottieAnimationView) locReceiverScan.findViewCached(R.id.lottieReceiverScan)).setVisibility(0);
            ((LottieAnimationView) locReceiverScan.findViewCached(R.id.lottieReceiverScan)).playAnimation();
            ((ImageView) locReceiverScan.findViewCached(R.id.retryRecButton)).setVisibility(8);
            WifiP2pManager localServicesManager = locReceiverScan.p2pManager;
            if (localServicesManager != null) {
                // These WifiP2pManager calls are asynchronous, and startPeerDiscovery runs right
                // after them without waiting for their listeners.
                localServicesManager.clearLocalServices(locReceiverScan.p2pChannel, new ClearLocalServicesListener());
            }
            WifiP2pManager serviceRequestsManager = locReceiverScan.p2pManager;
            if (serviceRequestsManager != null) {
                serviceRequestsManager.clearServiceRequests(locReceiverScan.p2pChannel, new ClearServiceRequestsListener());
            }
            locReceiverScan.startPeerDiscovery();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
