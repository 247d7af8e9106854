/*
 * Click handler on the scan screen that opens the hotspot sending screen only when Wi-Fi is on and
 * both location and camera permissions are held. On success it sets launchingHotspot, unregisters
 * the screen's EventBus listener, starts LocSendHotspot and finishes the scan screen. Otherwise it
 * starts the hotspot timer, if one exists, and shows the requirements dialog. Exceptions from
 * these steps are caught and ignored.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class HotspotStartListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public HotspotStartListener(LocScanActivity locScanActivity) {
        this.scanActivity = locScanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity locScanActivity = this.scanActivity;
        boolean showSuccess = LocScanActivity.shouldShowSuccess;
        Intrinsics.checkNotNullParameter(locScanActivity, "this$0");
        try {
            if (locScanActivity.isWifiEnabled() && locScanActivity.hasLocationPermission() && locScanActivity.hasCameraPermission()) {
                locScanActivity.launchingHotspot = true;
                EventBus.getDefault().unregister(locScanActivity.eventListener);
                locScanActivity.startActivity(new Intent(locScanActivity, LocSendHotspot.class));
                locScanActivity.finish();
                return;
            }
            CountDownTimer countDownTimer = locScanActivity.hotspotTimer;
            if (countDownTimer != null) {
                countDownTimer.start();
            }
            locScanActivity.showRequirementsDialog();
        } catch (Exception e) {
        }
    }
}
