/*
 * Click listener that abandons the receive screen. It stops the check timer, closes the Wi-Fi
 * dialog and finishes the activity.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveCancelListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveCancelListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        CountDownTimer checkTimer = this.activity.checkTimer;
        // The timer may not exist yet, so a null one is skipped. Cancelling it stops later ticks
        // from acting on the finished activity.
        if (checkTimer != null) {
            checkTimer.cancel();
        }
        this.activity.getWifiDialog().dismiss();
        this.activity.finish();
    }
}
