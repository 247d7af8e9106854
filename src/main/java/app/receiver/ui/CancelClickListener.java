/*
 * Click handler that cancels the scan: it stops the discovery countdown if one exists, dismisses
 * the Wi-Fi dialog and finishes the activity.
 */
package app.receiver.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class CancelClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public CancelClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        CountDownTimer countDownTimer = locReceiverScan.discoveryTimer;
        // The timer field may be null, so the cancel is skipped rather than throwing, and the
        // dialog and finish steps still run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        locReceiverScan.getWifiDialog().dismiss();
        locReceiverScan.finish();
    }
}
