/*
 * Polling timer for the receive screen that waits for three conditions: hotspot off, Wi-Fi on and
 * location on. Each tick shows the panel for any unmet condition and sets each button's label and
 * enabled state. As soon as all three hold and resumedFlag is clear, it opens LocReceiverScan and
 * finishes the activity. When a 10-second round ends with a condition still unmet, onFinish
 * restarts the activity's checkTimer, so polling continues until the conditions hold or a listener
 * cancels it.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class ReceiveHotspotCountdown extends CountDownTimer {
    public final LocReceiveHotspot activity;

    public ReceiveHotspotCountdown(LocReceiveHotspot locReceiveHotspot) {
        // 10000 ms with a 500 ms interval gives about 20 onTick calls per round before onFinish.
        super(10000, 500);
        this.activity = locReceiveHotspot;
    }

    @Override
    public void onFinish() {
        try {
            boolean dialogPending = LocReceiveHotspot.dialogPending;
            // Any unmet condition keeps polling. For example, Wi-Fi on and location on with the
            // hotspot still enabled takes this branch and restarts checkTimer.
            if (this.activity.isHotspotEnabled() || !this.activity.isWifiOn() || !this.activity.isLocationEnabled()) {
                CountDownTimer checkTimer = this.activity.checkTimer;
                if (checkTimer != null) {
                    checkTimer.start();
                }
                // Each panel field may still be null, so it is touched only once set. Panels are
                // only ever made visible here, never hidden again.
                if (this.activity.offHotspotRel != null && this.activity.isHotspotEnabled()) {
                    this.activity.getOffHotspotRel().setVisibility(0);
                }
                if (this.activity.onWifiRel != null && !this.activity.isWifiOn()) {
                    this.activity.getOnWifiRel().setVisibility(0);
                }
                if (this.activity.locOnRel != null && !this.activity.isLocationEnabled()) {
                    this.activity.getLocOnRel().setVisibility(0);
                }
            } else if (!LocReceiveHotspot.resumedFlag) {
                this.activity.startActivity(new Intent(this.activity, LocReceiverScan.class));
                boolean dialogShowing = true;
                // The Wi-Fi dialog is dismissed only if it exists and is showing, so that finish
                // does not leave it open.
                if (this.activity.wifiDialog == null || !this.activity.getWifiDialog().isShowing()) {
                    dialogShowing = false;
                }
                if (dialogShowing) {
                    this.activity.getWifiDialog().dismiss();
                }
                this.activity.finish();
                // checkTimer is cancelled after leaving, so no further round runs against the
                // finished activity.
                CountDownTimer checkTimer2 = this.activity.checkTimer;
                if (checkTimer2 != null) {
                    checkTimer2.cancel();
                }
            }
        } catch (Exception ignored) {
            // The exception is logged and dropped. If it is thrown before checkTimer.start, this
            // round does not restart the timer.
            Log.i("checkHotSpot", "initBluetooth:  onFinish countDown ");
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (this.activity.offHotspotRel != null && this.activity.isHotspotEnabled()) {
                this.activity.getOffHotspotRel().setVisibility(0);
            }
            if (this.activity.onWifiRel != null && !this.activity.isWifiOn()) {
                this.activity.getOnWifiRel().setVisibility(0);
            }
            if (this.activity.locOnRel != null && !this.activity.isLocationEnabled()) {
                this.activity.getLocOnRel().setVisibility(0);
            }
            // Hotspot off gives a disabled Done button. Hotspot on gives Turn Off, which is
            // enabled only on API 26 and above, the same levels where ReceiveDoneTextListener
            // acts.
            if (this.activity.offHotAllow != null) {
                if (!this.activity.isHotspotEnabled()) {
                    this.activity.getOffHotAllow().setText("Done");
                    this.activity.getOffHotAllow().setEnabled(false);
                } else {
                    if (Build.VERSION.SDK_INT >= 26) {
                        this.activity.getOffHotAllow().setEnabled(true);
                    }
                    this.activity.getOffHotAllow().setText("Turn Off");
                }
            }
            // Wi-Fi uses the opposite sense from the hotspot: Wi-Fi on gives a disabled Done, and
            // Wi-Fi off gives an enabled Turn On.
            if (this.activity.turnWifiOn != null) {
                if (this.activity.isWifiOn()) {
                    this.activity.getTurnWifiOn().setText("Done");
                    this.activity.getTurnWifiOn().setEnabled(false);
                } else {
                    this.activity.getTurnWifiOn().setEnabled(true);
                    this.activity.getTurnWifiOn().setText("Turn On");
                }
            }
            // Location follows the same rule as Wi-Fi: enabled gives a disabled Done, disabled
            // gives an enabled Turn On.
            if (this.activity.locOnAllow != null) {
                if (this.activity.isLocationEnabled()) {
                    this.activity.getLocOnAllow().setText("Done");
                    this.activity.getLocOnAllow().setEnabled(false);
                } else {
                    this.activity.getLocOnAllow().setEnabled(true);
                    this.activity.getLocOnAllow().setText("Turn On");
                }
            }
            // This is the same exit as in onFinish, but checked every 500 ms. The switch happens
            // within half a second of the last condition being met, instead of at the end of the
            // round.
            if (!this.activity.isHotspotEnabled() && this.activity.isWifiOn() && this.activity.isLocationEnabled() && !LocReceiveHotspot.resumedFlag) {
                this.activity.startActivity(new Intent(this.activity, LocReceiverScan.class));
                boolean dialogShowing = true;
                if (this.activity.wifiDialog == null || !this.activity.getWifiDialog().isShowing()) {
                    dialogShowing = false;
                }
                if (dialogShowing) {
                    this.activity.getWifiDialog().dismiss();
                }
                this.activity.finish();
                CountDownTimer checkTimer = this.activity.checkTimer;
                if (checkTimer != null) {
                    checkTimer.cancel();
                }
            }
        } catch (Exception e) {
            // Errors in one tick are logged and dropped, so the next tick still runs.
            Log.i("checkHotSpot", "countDownScan exception = " + e + "    ");
        }
    }
}
