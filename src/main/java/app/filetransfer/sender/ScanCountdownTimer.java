/*
 * Runs the 21-second scan countdown on the scan screen. Each tick writes the remaining whole
 * seconds to the clock label, and at the end it switches the screen to one of two end states
 * depending on whether selectedItems is empty. Any exception, in a tick or at the end, is
 * swallowed and stops the remaining view updates.
 */
package app.filetransfer.sender;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class ScanCountdownTimer extends CountDownTimer {
    public final LocScanActivity scanActivity;

    @Override
    public void onTick(long j) {
        // Integer division truncates: 14600 ms left shows "14 sec".
        try {
            ((TextView) this.scanActivity.findCachedViewById(R.id.hotSendClock)).setText(j / 1000 + " sec");
        } catch (Exception e) {
        }
    }

    public ScanCountdownTimer(LocScanActivity locScanActivity) {
        // Total 21000 ms, one tick every 1000 ms.
        super(21000L, 1000L);
        this.scanActivity = locScanActivity;
    }

    @Override
    public void onFinish() {
        try {
            // Empty selection: the clock, animations and user icon are hidden (8 is GONE) and scan
            // state is reset. Then the retry button and an enabled other-way button are shown (0
            // is VISIBLE).
            if (this.scanActivity.selectedItems.isEmpty()) {
                ((LinearLayout) this.scanActivity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(8);
                ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieClockAnime)).cancelAnimation();
                ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieScanning)).setVisibility(8);
                ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieScanning)).cancelAnimation();
                ((ImageView) this.scanActivity.findCachedViewById(R.id.userIconSend)).setVisibility(8);
                this.scanActivity.resetScanState();
                this.scanActivity.findCachedViewById(R.id.retrySendButton).setVisibility(0);
                this.scanActivity.findCachedViewById(R.id.otherHotWay).setVisibility(0);
                this.scanActivity.findCachedViewById(R.id.otherHotWay).setEnabled(true);
                this.scanActivity.findCachedViewById(R.id.otherHotWay).setBackgroundResource(R.drawable.locother_whiteway);
            } else {
                ((LinearLayout) this.scanActivity.findCachedViewById(R.id.wifiSendClockLin)).setVisibility(8);
                // Otherwise the retry row is shown instead, and the clock animation and user icon
                // are left as they were.
                this.scanActivity.findCachedViewById(R.id.againRetryLin).setVisibility(0);
                this.scanActivity.findCachedViewById(R.id.otherHotWay).setVisibility(0);
                ((LottieAnimationView) this.scanActivity.findCachedViewById(R.id.lottieScanning)).cancelAnimation();
            }
        } catch (Exception e) {
        }
    }
}
