/*
 * Restarts a failed Wi-Fi Direct scan when the retry button is tapped. The screen is first put
 * back into its scanning look and scanCountdown is restarted. Then, if a WifiP2pManager exists, a
 * fresh channel replaces the old one and the group-removal loop runs. Pending connection, local
 * services and service requests are cleared on the new channel, and discovery starts again before
 * the old channel is closed.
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

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final LocScanActivity activity;

    @Override
    public final void onClick(View view) {
        LocScanActivity activity = this.activity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // Hiding retrySendButton below lets PeerListUpdater fill the user rows again, since it
            // skips them while that button is shown.
            activity.setConnecting(false);
            ((TextView) activity.findCachedViewById(R.id.otherHotWay)).setEnabled(true);
            ((TextView) activity.findCachedViewById(R.id.otherHotWay)).setBackgroundResource(R.drawable.locother_whiteway);
            ((LinearLayout) activity.findCachedViewById(R.id.againRetryLin)).setVisibility(View.GONE);
            ((LinearLayout) activity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) activity.findCachedViewById(R.id.lottieClockAnime)).playAnimation();
            ((LottieAnimationView) activity.findCachedViewById(R.id.lottieScanning)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) activity.findCachedViewById(R.id.lottieScanning)).playAnimation();
            ((ImageView) activity.findCachedViewById(R.id.retrySendButton)).setVisibility(View.GONE);
            ((ImageView) activity.findCachedViewById(R.id.userIconSend)).setVisibility(View.VISIBLE);
            ((TextView) activity.findCachedViewById(R.id.otherHotWay)).setVisibility(View.VISIBLE);
            // scanCountdown is restarted from its full length rather than resumed; a null timer is
            // skipped and only the UI reset happens.
            CountDownTimer countDownTimer = activity.scanCountdown;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            WifiP2pManager wifiP2pManager = activity.wifiP2pManager;
            if (wifiP2pManager != null) {
                WifiP2pManager.Channel oldChannel = activity.channel;
                // The new channel must exist before the requests below, which all pass
                // activity.channel; oldChannel keeps a reference so it can be closed after
                // discovery has moved over.
                activity.channel = wifiP2pManager.initialize(activity, activity.getMainLooper(), null);
                // The receiver's requests move to the new channel; the old one is closed at the end.
                if (activity.receiver != null) {
                    activity.receiver.channel = activity.channel;
                }
                try {
                    // Removes stored Wi-Fi Direct groups through the hidden deletePersistentGroup API
                    Method[] methods = WifiP2pManager.class.getMethods();
                    Intrinsics.checkNotNullExpressionValue(methods, "methods");
                    // Every method with that name, overloads included, is called 32 times with the
                    // integers 0 to 31 and a null listener. A failure on any call stops the loop,
                    // but the exception is only printed, so the clearing steps still run.
                    for (Method method : methods) {
                        if (Intrinsics.areEqual(method.getName(), "deletePersistentGroup")) {
                            int i = 0;
                            while (i < 32) {
                                method.invoke(activity.wifiP2pManager, activity.channel, Integer.valueOf(i), null);
                                i++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WifiP2pManager wifiP2pManager2 = activity.wifiP2pManager;
                if (wifiP2pManager2 != null) {
                    wifiP2pManager2.cancelConnect(activity.channel, new CancelConnectListener());
                }
                WifiP2pManager wifiP2pManager3 = activity.wifiP2pManager;
                if (wifiP2pManager3 != null) {
                    wifiP2pManager3.clearLocalServices(activity.channel, new ClearLocalServicesListener());
                }
                WifiP2pManager wifiP2pManager4 = activity.wifiP2pManager;
                if (wifiP2pManager4 != null) {
                    wifiP2pManager4.clearServiceRequests(activity.channel, new ClearServiceRequestsListener());
                }
                activity.startDiscovery();
                // Nothing asks on the old channel any more.
                if (oldChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    oldChannel.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RetryClickListener(LocScanActivity activity) {
        this.activity = activity;
    }
}
