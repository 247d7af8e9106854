/*
 * Cancel action for the Wi-Fi dialog: it stops the activity's scan timer if one exists, dismisses
 * the dialog and finishes the activity.
 */
package app.hotspot.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotCancelClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotCancelClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        // The timer is cancelled first so that no later tick or finish callback runs against the
        // finishing activity.
        CountDownTimer scanTimer = this.hotspot.scanTimer;
        if (scanTimer != null) {
            scanTimer.cancel();
        }
        this.hotspot.getWifiDialog().dismiss();
        this.hotspot.finish();
    }
}
