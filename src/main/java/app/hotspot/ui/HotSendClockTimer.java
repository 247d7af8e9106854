/*
 * Counts down a 21-second sending window and shows the remaining whole seconds in hotSendClock
 * once a second. On expiry it hides the clock, stops both Lottie animations, hides the surface
 * view, and shows the retry button and the other Wi-Fi option. Unlike the connect timer, it leaves
 * hotConnectingLin and the activity's attempt and connection flags untouched.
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

public final class HotSendClockTimer extends CountDownTimer {
    public final LocSendHotspot hotspot;

    public HotSendClockTimer(LocSendHotspot locSendHotspot) {
        // 21000 ms is split into 1000 ms ticks. For example, 20300 ms left displays as "20 sec"
        // after integer division.
        super(21000L, 1000L);
        this.hotspot = locSendHotspot;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.hotSendClock)).setText((millisUntilFinished / 1000) + " sec");
        } catch (final Exception e) {
        }
    }

    @Override
    public void onFinish() {
        // An exception stops the sequence at the failing view and is ignored, which leaves the
        // screen only partly reset.
        try {
            ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.hotSendClockLin)).setVisibility(8);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.lottieClockAnime)).cancelAnimation();
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).setVisibility(8);
            ((LottieAnimationView) this.hotspot.getViewBinding().findViewById(R.id.hotSendLottie)).cancelAnimation();
            ((SurfaceView) this.hotspot.getViewBinding().findViewById(R.id.sendSurfaceView)).setVisibility(8);
            ((ImageView) this.hotspot.getViewBinding().findViewById(R.id.retrySendButton)).setVisibility(0);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setEnabled(true);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setBackgroundResource(R.drawable.locother_whiteway);
            ((TextView) this.hotspot.getViewBinding().findViewById(R.id.otherWifiWay)).setVisibility(0);
        } catch (final Exception e) {
        }
    }
}
