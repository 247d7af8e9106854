/*
 * Retry action that undoes the timeout state. It restores the sending UI (clock row visible,
 * connecting row hidden, both animations playing, surface view shown, retry button hidden),
 * restarts the send timeout timer, and clears barcodeHandled and connectAttempts.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotRetryClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotRetryClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        try {
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setEnabled(true);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setBackgroundResource(R.drawable.locother_whiteway);
            ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.hotConnectingLin)).setVisibility(8);
            ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.hotSendClockLin)).setVisibility(0);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.lottieClockAnime)).playAnimation();
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).setVisibility(0);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).playAnimation();
            ((SurfaceView) this.hotspot.getViewBinding().findViewById(R.id.sendSurfaceView)).setVisibility(0);
            ((ImageView) this.hotspot.getViewBinding().findViewById(R.id.retrySendButton)).setVisibility(8);
            // CountDownTimer.start restarts from the full duration, so each retry gets a fresh
            // window. If the timer is null, no countdown runs.
            CountDownTimer timer = this.hotspot.sendTimeoutTimer;
            if (timer != null) {
                timer.start();
            }
            // Both fields are reset after the timer starts, so the next scanned code is handled as
            // a first attempt. isConnecting is left as it was.
            this.hotspot.barcodeHandled = false;
            this.hotspot.connectAttempts = 0;
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
