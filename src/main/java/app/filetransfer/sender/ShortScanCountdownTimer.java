/*
 * A 16-second scan countdown for the scan screen. Each tick writes the remaining whole seconds to
 * the clock label, and at the end it always moves the screen to its retry look. Exceptions are
 * swallowed.
 */
package app.filetransfer.sender;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class ShortScanCountdownTimer extends CountDownTimer {
    public final LocScanActivity scanActivity;

    @Override
    public void onTick(long j) {
        // Whole seconds by truncation: 9800 ms left shows "9 sec".
        try {
            ((TextView) this.scanActivity.findCachedViewById(R.id.hotSendClock)).setText(j / 1000 + " sec");
        } catch (Exception e) {
        }
    }

    public ShortScanCountdownTimer(LocScanActivity locScanActivity) {
        // Total 16000 ms, ticking every 1000 ms.
        super(16000L, 1000L);
        this.scanActivity = locScanActivity;
    }

    @Override
    public void onFinish() {
        try {
            // Unlike the 21-second timer, the state reset comes first and selectedItems is not
            // checked, so this is the only ending.
            this.scanActivity.resetScanState();
            ((LinearLayout) this.scanActivity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(8);
            ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieClockAnime)).cancelAnimation();
            ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieScanning)).setVisibility(8);
            ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieScanning)).cancelAnimation();
            ((ImageView) this.scanActivity.findCachedViewById(R.id.userIconSend)).setVisibility(8);
            // After the clock, animations and user icon are hidden, the retry button and other-way
            // button are shown and the other-way button is re-enabled.
            this.scanActivity.findCachedViewById(R.id.retrySendButton).setVisibility(0);
            this.scanActivity.findCachedViewById(R.id.otherHotWay).setVisibility(0);
            this.scanActivity.findCachedViewById(R.id.otherHotWay).setEnabled(true);
            this.scanActivity.findCachedViewById(R.id.otherHotWay).setBackgroundResource(R.drawable.locother_whiteway);
        } catch (Exception e) {
        }
    }
}
