/*
 * Click handler for the hotspot option on the scan screen. It either opens LocReceiveHotspot and
 * finishes the scan activity, or hides both scan panels, starts the discovery countdown and shows
 * the Wi-Fi dialog. Which path runs depends on the API level and on the hotspot, Wi-Fi and
 * location checks.
 */
package app.receiver.ui;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class HotspotClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public HotspotClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        Intent intent;
        CountDownTimer countDownTimer;
        // On API 26 and up, the hotspot screen opens only when the hotspot is off, Wi-Fi is on and
        // location is enabled. For example, with Wi-Fi off the condition is true and the dialog
        // path runs.
        if (Build.VERSION.SDK_INT >= 26) {
            if (locReceiverScan.isHotspotEnabled() || !locReceiverScan.isWifiOn() || !locReceiverScan.isLocationEnabled()) {
                ((RelativeLayout) locReceiverScan.findViewCached(R.id.receiverTopRel)).setVisibility(8);
                ((RelativeLayout) locReceiverScan.findViewCached(R.id.receiverListShow)).setVisibility(8);
                countDownTimer = locReceiverScan.discoveryTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            } else {
                intent = new Intent(locReceiverScan, LocReceiveHotspot.class);
                locReceiverScan.startActivity(intent);
                locReceiverScan.finish();
                // Returning here keeps showWifiDialog below from running on the activity that was
                // just finished.
                return;
            }
        } else if (locReceiverScan.isHotspotEnabled() && locReceiverScan.isLocationEnabled()) {
            intent = new Intent(locReceiverScan, LocReceiveHotspot.class);
            locReceiverScan.startActivity(intent);
            locReceiverScan.finish();
            return;
        } else {
            ((RelativeLayout) locReceiverScan.findViewCached(R.id.receiverTopRel)).setVisibility(8);
            ((RelativeLayout) locReceiverScan.findViewCached(R.id.receiverListShow)).setVisibility(8);
            countDownTimer = locReceiverScan.discoveryTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }
        // Reached only from the two branches that hid the panels and started the countdown.
        locReceiverScan.showWifiDialog();
    }
}
