/*
 * Click listener that retries entering the receive flow. If any condition is unmet, it hides the
 * receiver list and header, restarts checkTimer and shows the Wi-Fi guide dialog. Otherwise it
 * opens LocReceiverScan and finishes.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class ReceiveReloadListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveReloadListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        try {
            // Wi-Fi, hotspot and location are checked here, as the countdown requires them before
            // navigating.
            if (!this.activity.isWifiOn() || this.activity.isHotspotEnabled() || !this.activity.isLocationEnabled()) {
                // One unmet condition is enough to take this path, for example Wi-Fi and location
                // on while the hotspot is still enabled.
                Log.i("checkOffLoad", "Screen Off 222 ");
                ((LinearLayout) this.activity.getRootView().findViewById(R.id.receiverListShow)).setVisibility(8);
                ((RelativeLayout) this.activity.getRootView().findViewById(R.id.receiverTopRel)).setVisibility(8);
                // Restarting checkTimer lets the countdown move on by itself once the user fixes
                // the settings from the dialog.
                CountDownTimer checkTimer = this.activity.checkTimer;
                if (checkTimer != null) {
                    checkTimer.start();
                }
                this.activity.showWifiGuideDialog();
                // The early return skips the direct navigation below.
                return;
            }
            Log.i("checkOffLoad", "Screen Off 1111 ");
            LocReceiveHotspot locReceiveHotspot = this.activity;
            // All three conditions hold here, so the scan screen opens at once without waiting for
            // the timer.
            locReceiveHotspot.startActivity(new Intent(locReceiveHotspot, LocReceiverScan.class));
            this.activity.finish();
        } catch (Exception e) {
            // Errors such as a missing view id are only logged, and the screen stays as the steps
            // before the failure left it.
            Log.i("checkOffLoad", "Screen Off = " + e);
        }
    }
}
