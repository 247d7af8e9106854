/*
 * Counts down a 16-second connection window on the hotspot sender screen and writes the remaining
 * whole seconds into the hotConnectClock text on each tick. When time runs out it tears down the
 * connecting UI, shows the retry button and the other Wi-Fi option, and clears the activity's
 * connectAttempts, barcodeHandled and isConnecting fields so a new attempt starts from zero. Every
 * view is looked up through the activity's view binding on each call.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotConnectClockTimer extends CountDownTimer {
    public final LocSendHotspot hotspot;

    public HotConnectClockTimer(LocSendHotspot locSendHotspot) {
        // 16000 ms in total with a 1000 ms interval gives roughly one tick per second.
        super(16000L, 1000L);
        this.hotspot = locSendHotspot;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 15400 ms left shows "15 sec". Any exception is
        // dropped and that tick leaves the text as it was.
        try {
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.hotConnectClock)).setText((millisUntilFinished / 1000) + " sec");
        } catch (final Exception e) {
        }
    }

    @Override
    public void onFinish() {
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. If any step throws, every later step is
        // skipped, including the three flag resets at the end.
        try {
            ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.hotSendClockLin)).setVisibility(8);
            ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.hotConnectingLin)).setVisibility(8);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.lottieClockAnime)).cancelAnimation();
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).setVisibility(8);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).cancelAnimation();
            ((SurfaceView) this.hotspot.getViewBinding().findViewById(R.id.sendSurfaceView)).setVisibility(8);
            ((ImageView) this.hotspot.getViewBinding().findViewById(R.id.retrySendButton)).setVisibility(0);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setEnabled(true);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setBackgroundResource(R.drawable.locother_whiteway);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setVisibility(0);
            this.hotspot.connectAttempts = 0;
            this.hotspot.barcodeHandled = false;
            this.hotspot.isConnecting = false;
        } catch (final Exception e) {
        }
    }
}
