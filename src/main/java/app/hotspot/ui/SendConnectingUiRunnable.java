/*
 * Runnable that switches the send screen into its connecting state. The connecting panel becomes
 * visible and the clock panel is removed with its animation stopped. The send animation and the
 * surface view are hidden.
 */
package app.hotspot.ui;

import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendConnectingUiRunnable implements java.lang.Runnable {
    public final LocSendHotspot activity;

    public SendConnectingUiRunnable(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void run() {
        // Views are looked up through getViewBinding on each call, and nothing is caught, so a
        // missing id or wrong view type throws here. Visibility 4 keeps the animation's and
        // surface's layout space, while 8 removes the clock panel entirely.
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        ((LinearLayout) this.activity.getViewBinding().findViewById(R.id.hotConnectingLin)).setVisibility(0);
        ((LinearLayout) this.activity.getViewBinding().findViewById(R.id.hotSendClockLin)).setVisibility(8);
        ((LottieAnimationView) this.activity.getViewBinding().findViewById(R.id.lottieClockAnime)).cancelAnimation();
        ((LottieAnimationView) this.activity.getViewBinding().findViewById(R.id.hotSendLottie)).setVisibility(4);
        ((LottieAnimationView) this.activity.getViewBinding().findViewById(R.id.hotSendLottie)).cancelAnimation();
        ((SurfaceView) this.activity.getViewBinding().findViewById(R.id.sendSurfaceView)).setVisibility(4);
    }
}
