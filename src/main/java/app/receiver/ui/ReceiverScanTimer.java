/*
 * Runs the 21-second countdown of the receiver scan screen. onTick writes the remaining whole
 * seconds to the clock text each second. onFinish hides the clock, user icon and scan animation,
 * then shows the retry button and the alternative hotspot text.
 */
package app.receiver.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class ReceiverScanTimer extends CountDownTimer {
    public final LocReceiverScan scanActivity;

    @Override // android.os.CountDownTimer
    public void onFinish() {
        // An exception from any lookup or cast is ignored, and the views after it are left
        // unchanged.
        try {
            ((LinearLayout) this.scanActivity.findViewCached(R.id.wifiRecClockLin)).setVisibility(View.GONE);
            ((LottieAnimationView) this.scanActivity.findViewCached(R.id.lottieClockAnime)).cancelAnimation();
            ((ImageView) this.scanActivity.findViewCached(R.id.userIconRec)).setVisibility(View.GONE);
            ((LottieAnimationView) this.scanActivity.findViewCached(R.id.lottieReceiverScan)).setVisibility(View.GONE);
            ((LottieAnimationView) this.scanActivity.findViewCached(R.id.lottieReceiverScan)).cancelAnimation();
            ((ImageView) this.scanActivity.findViewCached(R.id.retryRecButton)).setVisibility(View.VISIBLE);
            ((TextView) this.scanActivity.findViewCached(R.id.otherHotWay)).setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 20990 ms left shows "20 sec".
        try {
            ((TextView) this.scanActivity.findViewCached(R.id.wifiRecClock)).setText((millisUntilFinished / 1000) + " sec");
        } catch (Exception unused) {
        }
    }

    public ReceiverScanTimer(LocReceiverScan scan) {
        // 21000 ms in total with a tick every 1000 ms.
        super(21000, 1000);
        this.scanActivity = scan;
    }
}
