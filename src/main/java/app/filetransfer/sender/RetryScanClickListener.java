/*
 * Restarts a scan from the scan screen: clears the connecting state, returns the views to their
 * scanning look and restarts the scan countdown. It then rebuilds the Wi-Fi Direct session on a
 * new channel, where it deletes remembered groups, cancels any pending connect, clears local
 * services and service requests, and starts discovery. Only after that does it close the old
 * channel.
 */
package app.filetransfer.sender;

import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import java.lang.reflect.Method;

public final class RetryScanClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public RetryScanClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        // Any exception ends the handler and is only printed, and every later UI and Wi-Fi Direct
        // step is left undone.
        try {
            scanActivity.setConnecting(false);
            ((TextView) scanActivity.findCachedViewById(R.id.otherHotWay)).setEnabled(true);
            ((TextView) scanActivity.findCachedViewById(R.id.otherHotWay)).setBackgroundResource(R.drawable.locother_whiteway);
            ((LinearLayout) scanActivity.findCachedViewById(R.id.againRetryLin)).setVisibility(8);
            scanActivity.resetScanState();
            ((LinearLayout) scanActivity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(0);
            ((LottieAnimationView) scanActivity.findCachedViewById(R.id.lottieClockAnime)).playAnimation();
            ((LottieAnimationView) scanActivity.findCachedViewById(R.id.lottieScanning)).setVisibility(0);
            ((LottieAnimationView) scanActivity.findCachedViewById(R.id.lottieScanning)).playAnimation();
            ((ImageView) scanActivity.findCachedViewById(R.id.retrySendButton)).setVisibility(8);
            ((ImageView) scanActivity.findCachedViewById(R.id.userIconSend)).setVisibility(0);
            ((TextView) scanActivity.findCachedViewById(R.id.otherHotWay)).setVisibility(0);
            // A null timer is skipped; start counts down again from the timer's full length.
            CountDownTimer scanTimer = scanActivity.scanCountdown;
            if (scanTimer != null) {
                scanTimer.start();
            }
            WifiP2pManager manager = scanActivity.wifiP2pManager;
            // Without a manager only the views and timer are reset; no channel is created and
            // discovery does not restart.
            if (manager != null) {
                // Every call below reads scanActivity.channel, so the fresh channel must be
                // assigned before them.
                WifiP2pManager.Channel oldChannel = scanActivity.channel;
                // A null channel listener is passed, so no callback reports if this channel is
                // lost.
                scanActivity.channel = manager.initialize(scanActivity, scanActivity.getMainLooper(), null);
                // The receiver's requests move to the new channel; the old one is closed at the end.
                if (scanActivity.receiver != null) {
                    scanActivity.receiver.channel = scanActivity.channel;
                }
                // Remove remembered Wi-Fi Direct groups through the hidden deletePersistentGroup API
                try {
                    // Looks the method up by name among the public methods; if none matches,
                    // nothing is invoked and the steps below run as usual.
                    Method[] methods = WifiP2pManager.class.getMethods();
                    int length = methods.length;
                    int i = 0;
                    while (i < length) {
                        Method method = methods[i];
                        i++;
                        if (method.getName().equals("deletePersistentGroup")) {
                            // Each match is called for network ids 0 through 31, 32 calls, with a
                            // null listener. The first failure skips the remaining ids and is
                            // printed, then execution continues below.
                            for (int netId = 0; netId < 32; netId++) {
                                method.invoke(scanActivity.wifiP2pManager, scanActivity.channel, netId, null);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The manager field is read again before each request; each call is only a
                // request, answered later on its listener.
                WifiP2pManager cancelManager = scanActivity.wifiP2pManager;
                if (cancelManager != null) {
                    cancelManager.cancelConnect(scanActivity.channel, new CancelConnectListener());
                }
                WifiP2pManager localServicesManager = scanActivity.wifiP2pManager;
                if (localServicesManager != null) {
                    localServicesManager.clearLocalServices(scanActivity.channel, new ClearLocalServicesListener());
                }
                WifiP2pManager serviceRequestsManager = scanActivity.wifiP2pManager;
                if (serviceRequestsManager != null) {
                    serviceRequestsManager.clearServiceRequests(scanActivity.channel, new ClearServiceRequestsListener());
                }
                // Discovery starts right after the three requests are queued, without waiting for
                // any of their callbacks.
                scanActivity.startDiscovery();
                // Nothing asks on the old channel any more.
                if (oldChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    // Channel.close exists from API 27 (O_MR1), so older versions leave the old
                    // channel open.
                    oldChannel.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
