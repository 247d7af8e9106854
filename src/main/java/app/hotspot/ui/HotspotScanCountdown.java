/*
 * Polls every 500 ms over a 10-second window for Wi-Fi and location to both be on, keeping the
 * setup panels and their buttons in step with the current state. Once both are on and wasPaused is
 * false, it marks a send as pending and posts the activity's file list as a sticky EventBus event.
 * It then opens LocScanActivity, closes the Wi-Fi dialog, finishes the activity and cancels the
 * scan timer. If the window ends with either setting still off, it restarts the scan timer.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import org.greenrobot.eventbus.EventBus;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class HotspotScanCountdown extends CountDownTimer {
    public final LocSendHotspot hotspot;

    public HotspotScanCountdown(LocSendHotspot locSendHotspot) {
        // 10000 ms with 500 ms ticks gives about 20 checks per window.
        super(10000L, 500L);
        this.hotspot = locSendHotspot;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        try {
            // The raw fields are tested for null before their getters are used, so panels and
            // buttons that do not exist yet are skipped.
            if (this.hotspot.onWifiRel != null && !this.hotspot.isWifiEnabled()) {
                this.hotspot.getOnWifiRel().setVisibility(0);
            }
            if (this.hotspot.locOnRel != null && !this.hotspot.isLocationEnabled()) {
                this.hotspot.getLocOnRel().setVisibility(0);
            }
            if (this.hotspot.turnWifiOn != null) {
                // A "Done" button is disabled so it cannot be pressed again. It goes back to an
                // enabled "Turn On" if the setting is switched off later.
                if (this.hotspot.isWifiEnabled()) {
                    this.hotspot.getTurnWifiOn().setText("Done");
                    this.hotspot.getTurnWifiOn().setEnabled(false);
                }
                else {
                    this.hotspot.getTurnWifiOn().setEnabled(true);
                    this.hotspot.getTurnWifiOn().setText("Turn On");
                }
            }
            if (this.hotspot.locOnAllow != null) {
                if (this.hotspot.isLocationEnabled()) {
                    this.hotspot.getLocOnAllow().setText("Done");
                    this.hotspot.getLocOnAllow().setEnabled(false);
                }
                else {
                    this.hotspot.getLocOnAllow().setEnabled(true);
                    this.hotspot.getLocOnAllow().setText("Turn On");
                }
            }
            if (this.hotspot.isWifiEnabled() && this.hotspot.isLocationEnabled()) {
                // The settings click listeners set wasPaused before opening a system screen, so no
                // handoff happens while it is true.
                if (!LocSendHotspot.wasPaused) {
                    this.hotspot.isSendPending = true;
                    // A sticky post keeps the list in EventBus after delivery, so LocScanActivity
                    // can still receive it when it subscribes after starting.
                    EventBus.getDefault().postSticky(this.hotspot.fileList);
                    this.hotspot.startActivity(new Intent(this.hotspot, LocScanActivity.class));
                    if (this.hotspot.wifiDialog != null && this.hotspot.getWifiDialog().isShowing()) {
                        this.hotspot.getWifiDialog().dismiss();
                    }
                    this.hotspot.finish();
                    // If scanTimer is this countdown, cancelling it stops further ticks that would
                    // otherwise repeat the handoff.
                    final CountDownTimer scanTimer = this.hotspot.scanTimer;
                    if (scanTimer != null) {
                        scanTimer.cancel();
                    }
                }
            }
        }
        catch (final Exception ex) {
            Log.i("checkHotSpot", "countDownScan exception = " + ex + "    ");
        }
    }

    @Override
    public void onFinish() {
        try {
            if (this.hotspot.isWifiEnabled() && this.hotspot.isLocationEnabled()) {
                // When both settings are on but wasPaused is true, this finish handler neither
                // hands off nor restarts the timer, so polling ends here.
                if (!LocSendHotspot.wasPaused) {
                    this.hotspot.isSendPending = true;
                    EventBus.getDefault().postSticky(this.hotspot.fileList);
                    this.hotspot.startActivity(new Intent(this.hotspot, LocScanActivity.class));
                    if (this.hotspot.wifiDialog != null && this.hotspot.getWifiDialog().isShowing()) {
                        this.hotspot.getWifiDialog().dismiss();
                    }
                    this.hotspot.finish();
                    final CountDownTimer scanTimer = this.hotspot.scanTimer;
                    if (scanTimer != null) {
                        scanTimer.cancel();
                    }
                }
            }
            else {
                // keep counting down until Wi-Fi and location are both on
                final CountDownTimer scanTimer = this.hotspot.scanTimer;
                // If scanTimer is this countdown, start begins a new 10-second window, so the
                // checks keep running every 500 ms while either setting is off.
                if (scanTimer != null) {
                    scanTimer.start();
                }
                if (this.hotspot.onWifiRel != null && !this.hotspot.isWifiEnabled()) {
                    this.hotspot.getOnWifiRel().setVisibility(0);
                }
                if (this.hotspot.locOnRel != null && !this.hotspot.isLocationEnabled()) {
                    this.hotspot.getLocOnRel().setVisibility(0);
                }
            }
        }
        catch (final Exception ex) {
            Log.i("checkHotSpot", "initBluetooth:  onFinish countDown ");
        }
    }
}
