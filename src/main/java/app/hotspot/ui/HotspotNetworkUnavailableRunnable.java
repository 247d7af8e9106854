/*
 * Resets the send screen after the network request fails. It shows a short toast, cancels the
 * connect timer and sets ignoreNextBarcode. It then applies the same view changes as the connect
 * timer's finish handler and clears connectAttempts, barcodeHandled and isConnecting. It must run
 * on the UI thread because it changes views directly.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotNetworkUnavailableRunnable implements Runnable {
    public final LocSendHotspot hotspot;

    public HotspotNetworkUnavailableRunnable(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.hotspot.getApplicationContext(), "Network unavailable. Try again", 0).show();
        // Cancelling the connect timer keeps it from ticking on or finishing later and repeating
        // this reset.
        CountDownTimer timer = this.hotspot.connectTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.hotspot.ignoreNextBarcode = true;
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
        // The flag resets come last, so if any view lookup above throws, the flags keep their old
        // values. Nothing in this run method catches the exception.
        this.hotspot.connectAttempts = 0;
        this.hotspot.barcodeHandled = false;
        this.hotspot.isConnecting = false;
    }
}
