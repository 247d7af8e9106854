/*
 * Click listener that starts a new hotspot attempt. It switches the screen back to its waiting
 * state, restarts scanTimer and calls startLocalHotspot.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveRetryListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveRetryListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        try {
            ((LinearLayout) this.activity.getRootView().findViewById(R.id.hotRecClockLin)).setVisibility(0);
            ((LottieAnimationView) this.activity.getRootView().findViewById(R.id.lottieClockAnime)).playAnimation();
            ((ProgressBar) this.activity.getRootView().findViewById(R.id.receiveHotProgress)).setVisibility(0);
            ((ImageView) this.activity.getRootView().findViewById(R.id.retryHotButton)).setVisibility(8);
            // The UI is reset before the timer and hotspot start, so the waiting state is already
            // on screen while the hotspot comes up.
            CountDownTimer scanTimer = this.activity.scanTimer;
            if (scanTimer != null) {
                scanTimer.start();
            }
            this.activity.startLocalHotspot();
        } catch (Exception e) {
            // If a view lookup fails, the later steps are skipped, startLocalHotspot included, and
            // only a log line remains.
            Log.i("checkOffLoad", "Screen Off 4444 " + e + ' ');
        }
    }
}
