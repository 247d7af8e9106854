/*
 * Gates the move from the scan screen to the hotspot send screen on device settings. Each tick
 * refreshes the location and Wi-Fi panels and buttons, then checks the settings and two static
 * flags on LocScanActivity. onFinish repeats the check once more and either restarts
 * activity.hotspotTimer or performs the same hand-off. The hand-off marks hotspotStarted, posts
 * the selected items, opens LocSendHotspot, dismisses any showing progress dialog, finishes the
 * scan screen and cancels hotspotTimer.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import org.greenrobot.eventbus.EventBus;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

/**
 * Polls every 500 ms for 10 s, which is 10000 / 500 = 20 ticks per round. Once location and Wi-Fi
 * are on and the phone's own hotspot is off, it opens LocSendHotspot.
 */
public final class HotspotCheckTimer extends CountDownTimer {
    public final LocScanActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Panels are only ever made visible here, never hidden, so a panel shown for a setting
        // that was off stays up after the user turns it on; only its button changes.
        try {
            if (this.activity.locationPanel != null && !this.activity.isLocationEnabled()) {
                this.activity.getLocationPanel().setVisibility(View.VISIBLE);
            }
            if (!(this.activity.wifiPanel == null || this.activity.isWifiEnabled())) {
                this.activity.getWifiPanel().setVisibility(View.VISIBLE);
            }
            // Buttons mirror the current setting on every tick: a met setting shows Done and is
            // disabled, and an unmet one shows Turn On and is enabled again, so turning a setting
            // back off re-arms its button within 500 ms.
            if (this.activity.locationButton != null) {
                if (this.activity.isLocationEnabled()) {
                    this.activity.getLocationButton().setText("Done");
                    this.activity.getLocationButton().setEnabled(false);
                } else {
                    this.activity.getLocationButton().setEnabled(true);
                    this.activity.getLocationButton().setText("Turn On");
                }
            }
            if (this.activity.wifiButton != null) {
                if (this.activity.isWifiEnabled()) {
                    this.activity.getWifiButton().setText("Done");
                    this.activity.getWifiButton().setEnabled(false);
                } else {
                    this.activity.getWifiButton().setEnabled(true);
                    this.activity.getWifiButton().setText("Turn On");
                }
            }
            // The hand-off runs only while both static flags are false, in addition to the three
            // settings being met.
            if (this.activity.isLocationEnabled() && this.activity.isWifiEnabled() && !this.activity.isHotspotEnabled() && !LocScanActivity.connectionStateChecked && !LocScanActivity.isActive) {
                this.activity.hotspotStarted = true;
                // A sticky post keeps selectedItems held by EventBus, so a subscriber that
                // registers after the new screen starts still receives the list.
                EventBus.getDefault().postSticky(this.activity.selectedItems);
                LocScanActivity locScanActivity = this.activity;
                locScanActivity.startActivity(new Intent(locScanActivity, LocSendHotspot.class));
                if (this.activity.progressDialog != null && this.activity.getProgressDialog().isShowing()) {
                    this.activity.getProgressDialog().dismiss();
                }
                this.activity.finish();
                // Cancelling stops further callbacks from activity.hotspotTimer, so the hand-off
                // does not run a second time on a later tick.
                CountDownTimer cownTimer = this.activity.hotspotTimer;
                if (cownTimer != null) {
                    cownTimer.cancel();
                }
            }
        } catch (Exception e) {
            // A failure in one tick is logged and the next tick still runs, since the timer keeps
            // counting after onTick returns.
            Log.i("checkHotSpot", "countDownScan exception = " + e + "    ");
        }
    }

    @Override
    public void onFinish() {
        try {
            boolean showSuccess = LocScanActivity.shouldShowSuccess;
            // If any of the three settings is still unmet when the round ends, hotspotTimer is
            // started again. Polling then continues in further 10 s rounds until all three are met.
            if (!this.activity.isLocationEnabled() || !this.activity.isWifiEnabled() || this.activity.isHotspotEnabled()) {
                CountDownTimer countDownTimer = this.activity.hotspotTimer;
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                if (this.activity.locationPanel != null && !this.activity.isLocationEnabled()) {
                    this.activity.getLocationPanel().setVisibility(View.VISIBLE);
                }
                if (!(this.activity.wifiPanel == null || this.activity.isWifiEnabled())) {
                    this.activity.getWifiPanel().setVisibility(View.VISIBLE);
                }
            } else if (!LocScanActivity.connectionStateChecked && !LocScanActivity.isActive) {
                this.activity.hotspotStarted = true;
                EventBus.getDefault().postSticky(this.activity.selectedItems);
                LocScanActivity locScanActivity = this.activity;
                locScanActivity.startActivity(new Intent(locScanActivity, LocSendHotspot.class));
                if (this.activity.progressDialog != null && this.activity.getProgressDialog().isShowing()) {
                    this.activity.getProgressDialog().dismiss();
                }
                this.activity.finish();
                CountDownTimer countDownTimer2 = this.activity.hotspotTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
            }
        } catch (Exception e) {
            // An exception here skips the rest of the round-end work; if it comes before start(),
            // no further round runs.
            Log.i("checkHotSpot", "initBluetooth:  onFinish countDown ");
        }
    }

    public HotspotCheckTimer(LocScanActivity scanActivity) {
        super(10000, 500);
        this.activity = scanActivity;
    }
}
