/*
 * Polls hotspot, Wi-Fi and location state for the receiver scan screen every 500 ms for 10
 * seconds, updates its setup cards and buttons, and moves on to LocReceiveHotspot once the device
 * is ready. From API 26, ready means the hotspot is off and Wi-Fi and location are on; below 26,
 * it means the hotspot and location are on. The hand-off starts LocReceiveHotspot, dismisses a
 * showing Wi-Fi dialog, finishes the scan activity and cancels its discoveryTimer. It is skipped
 * while LocReceiverScan.resumed is set.
 */
package app.receiver.ui;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

/**
 * Keeps no state of its own; it reads and drives the LocReceiverScan passed to the constructor.
 */
public final class HotspotCheckTimer extends CountDownTimer {
    public final LocReceiverScan scanActivity;

    /**
     * Runs once when the countdown ends. It rechecks readiness with the same rule as onTick and
     * hands off if ready; otherwise it restarts discoveryTimer and reveals the cards for what is
     * still missing.
     */
    @Override // android.os.CountDownTimer
    public void onFinish() {
        CountDownTimer discoveryTimer;
        try {
            int i = Build.VERSION.SDK_INT;
            boolean readyToReceive = false;
            // Example: on API 30 with the hotspot off and Wi-Fi and location on, readyToReceive
            // becomes true; with Wi-Fi off it stays false and the else branch runs.
            if (i >= 26) {
                LocReceiverScan locReceiverScan = this.scanActivity;
                boolean showSuccess = LocReceiverScan.showSuccessOnDone;
                if (!locReceiverScan.isHotspotEnabled() && this.scanActivity.isWifiOn() && this.scanActivity.isLocationEnabled()) {
                    readyToReceive = true;
                }
                if (readyToReceive) {
                    // While resumed is set the hand-off is skipped, and on this ready path
                    // discoveryTimer is not restarted either.
                    if (LocReceiverScan.resumed) {
                        return;
                    }
                    this.scanActivity.startActivity(new Intent(this.scanActivity, LocReceiveHotspot.class));
                    LocReceiverScan locReceiverScan2 = this.scanActivity;
                    if (!(locReceiverScan2.wifiDialog == null || !locReceiverScan2.getWifiDialog().isShowing())) {
                        this.scanActivity.getWifiDialog().dismiss();
                    }
                    // The scan activity is finished after the next one is started, and its
                    // discoveryTimer is cancelled so that no further callbacks arrive from it.
                    this.scanActivity.finish();
                    discoveryTimer = this.scanActivity.discoveryTimer;
                    if (discoveryTimer == null) {
                        return;
                    }
                    discoveryTimer.cancel();
                    return;
                } else {
                    // Not ready: CountDownTimer.start restarts discoveryTimer from its full
                    // duration.
                    CountDownTimer countDownTimer = this.scanActivity.discoveryTimer;
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                    LocReceiverScan locReceiverScan3 = this.scanActivity;
                    if (!(locReceiverScan3.offHotspotRel == null || !locReceiverScan3.isHotspotEnabled())) {
                        this.scanActivity.getOffHotspotRel().setVisibility(View.VISIBLE);
                    }
                    LocReceiverScan locReceiverScan4 = this.scanActivity;
                    if (!(locReceiverScan4.onWifiRel == null || locReceiverScan4.isWifiOn())) {
                        if (i < 26) {
                            this.scanActivity.getOnWifiRel().setVisibility(View.GONE);
                        } else {
                            this.scanActivity.getOnWifiRel().setVisibility(View.VISIBLE);
                        }
                    }
                    LocReceiverScan locReceiverScan5 = this.scanActivity;
                    // Returns when the location card is absent or location is on; otherwise
                    // control falls out of both branches to the line that shows the location card.
                    if (locReceiverScan5.locOnRel == null || locReceiverScan5.isLocationEnabled()) {
                        return;
                    }
                }
            } else {
                LocReceiverScan locReceiverScan6 = this.scanActivity;
                boolean showSuccess = LocReceiverScan.showSuccessOnDone;
                // Below API 26 Wi-Fi is not part of the test: with the hotspot and location on,
                // the device counts as ready even with Wi-Fi off.
                if (locReceiverScan6.isHotspotEnabled() && this.scanActivity.isLocationEnabled()) {
                    readyToReceive = true;
                }
                if (readyToReceive) {
                    if (LocReceiverScan.resumed) {
                        return;
                    }
                    this.scanActivity.startActivity(new Intent(this.scanActivity, LocReceiveHotspot.class));
                    LocReceiverScan locReceiverScan7 = this.scanActivity;
                    if (!(locReceiverScan7.wifiDialog == null || !locReceiverScan7.getWifiDialog().isShowing())) {
                        this.scanActivity.getWifiDialog().dismiss();
                    }
                    this.scanActivity.finish();
                    discoveryTimer = this.scanActivity.discoveryTimer;
                    if (discoveryTimer == null) {
                        return;
                    }
                    discoveryTimer.cancel();
                    return;
                } else {
                    CountDownTimer countDownTimer2 = this.scanActivity.discoveryTimer;
                    if (countDownTimer2 != null) {
                        countDownTimer2.start();
                    }
                    LocReceiverScan locReceiverScan8 = this.scanActivity;
                    if (!(locReceiverScan8.offHotspotRel == null || locReceiverScan8.isHotspotEnabled())) {
                        this.scanActivity.getOnHotspotRel().setVisibility(View.VISIBLE);
                    }
                    LocReceiverScan locReceiverScan9 = this.scanActivity;
                    if (!(locReceiverScan9.onWifiRel == null || locReceiverScan9.isWifiOn())) {
                        // On this path i is always below 26, so missing Wi-Fi hides the Wi-Fi card
                        // rather than showing it, which matches a readiness test that ignores
                        // Wi-Fi.
                        if (i < 26) {
                            this.scanActivity.getOnWifiRel().setVisibility(View.GONE);
                        } else {
                            this.scanActivity.getOnWifiRel().setVisibility(View.VISIBLE);
                        }
                    }
                    LocReceiverScan locReceiverScan10 = this.scanActivity;
                    if (locReceiverScan10.locOnRel == null || locReceiverScan10.isLocationEnabled()) {
                        return;
                    }
                }
            }
            // Reached only on the not-ready path, when the location card exists and location is
            // off.
            this.scanActivity.getLocOnRel().setVisibility(View.VISIBLE);
        } catch (Exception unused) {
            // Any exception, for example from a view getter, is logged and the remaining steps are
            // skipped, so a hand-off or card update can be left partly done.
            Log.i("checkHotSpot", "initBluetooth:  onFinish countDown ");
        }
    }

    /**
     * Called about every 500 ms. It first syncs the cards and buttons to the current state, then
     * applies the readiness rule and hands off if ready; millisUntilFinished is not used.
     */
    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        boolean notReady;
        CountDownTimer discoveryTimer;
        try {
            int i = Build.VERSION.SDK_INT;
            if (i >= 26) {
                LocReceiverScan locReceiverScan = this.scanActivity;
                if (!(locReceiverScan.offHotspotRel == null || !locReceiverScan.isHotspotEnabled())) {
                    this.scanActivity.getOffHotspotRel().setVisibility(View.VISIBLE);
                }
            }
            // Below API 26 the turn-off card is hidden, and the turn-on card is shown while the
            // hotspot is off.
            if (i < 26) {
                LocReceiverScan locReceiverScan2 = this.scanActivity;
                if (locReceiverScan2.onHotspotRel != null) {
                    locReceiverScan2.getOffHotspotRel().setVisibility(View.GONE);
                    if (!this.scanActivity.isHotspotEnabled()) {
                        this.scanActivity.getOnHotspotRel().setVisibility(View.VISIBLE);
                    }
                }
            }
            LocReceiverScan locReceiverScan3 = this.scanActivity;
            if (!(locReceiverScan3.onWifiRel == null || locReceiverScan3.isWifiOn())) {
                // When Wi-Fi is off, its card is hidden below API 26 and shown from API 26.
                if (i < 26) {
                    this.scanActivity.getOnWifiRel().setVisibility(View.GONE);
                } else {
                    this.scanActivity.getOnWifiRel().setVisibility(View.VISIBLE);
                }
            }
            LocReceiverScan locReceiverScan4 = this.scanActivity;
            if (!(locReceiverScan4.locOnRel == null || locReceiverScan4.isLocationEnabled())) {
                this.scanActivity.getLocOnRel().setVisibility(View.VISIBLE);
            }
            LocReceiverScan locReceiverScan5 = this.scanActivity;
            // Each button reads "Done" and is disabled once its condition holds. Each button is
            // enabled again when its condition stops holding.
            if (locReceiverScan5.offHotAllow != null) {
                if (!locReceiverScan5.isHotspotEnabled()) {
                    this.scanActivity.getOffHotAllow().setText("Done");
                    this.scanActivity.getOffHotAllow().setEnabled(false);
                } else {
                    this.scanActivity.getOffHotAllow().setEnabled(true);
                    this.scanActivity.getOffHotAllow().setText("Turn Off");
                }
            }
            LocReceiverScan locReceiverScan6 = this.scanActivity;
            if (locReceiverScan6.turnWifiOn != null) {
                if (locReceiverScan6.isWifiOn()) {
                    this.scanActivity.getTurnWifiOnButton().setText("Done");
                    this.scanActivity.getTurnWifiOnButton().setEnabled(false);
                } else {
                    this.scanActivity.getTurnWifiOnButton().setEnabled(true);
                    this.scanActivity.getTurnWifiOnButton().setText("Turn On");
                }
            }
            LocReceiverScan locReceiverScan7 = this.scanActivity;
            if (locReceiverScan7.locOnAllow != null) {
                if (locReceiverScan7.isLocationEnabled()) {
                    this.scanActivity.getLocOnAllow().setText("Done");
                    this.scanActivity.getLocOnAllow().setEnabled(false);
                } else {
                    this.scanActivity.getLocOnAllow().setEnabled(true);
                    this.scanActivity.getLocOnAllow().setText("Turn On");
                }
            }
            // notReady is the negation of the readyToReceive rule that onFinish uses for the same
            // API level.
            if (i >= 26) {
                LocReceiverScan locReceiverScan8 = this.scanActivity;
                if (!locReceiverScan8.isHotspotEnabled() && this.scanActivity.isWifiOn() && this.scanActivity.isLocationEnabled()) {
                    notReady = false;
                } else {
                    notReady = true;
                }
                if (!notReady) {
                    // Same hand-off as in onFinish; the early returns mean the cancel below runs
                    // only after a hand-off and only when discoveryTimer exists.
                    if (!LocReceiverScan.resumed) {
                        this.scanActivity.startActivity(new Intent(this.scanActivity, LocReceiveHotspot.class));
                        LocReceiverScan locReceiverScan9 = this.scanActivity;
                        if (!(locReceiverScan9.wifiDialog == null || !locReceiverScan9.getWifiDialog().isShowing())) {
                            this.scanActivity.getWifiDialog().dismiss();
                        }
                        this.scanActivity.finish();
                        discoveryTimer = this.scanActivity.discoveryTimer;
                        if (discoveryTimer == null) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                LocReceiverScan locReceiverScan10 = this.scanActivity;
                if (locReceiverScan10.isHotspotEnabled() && this.scanActivity.isLocationEnabled()) {
                    notReady = false;
                } else {
                    notReady = true;
                }
                if (!notReady) {
                    if (!LocReceiverScan.resumed) {
                        this.scanActivity.startActivity(new Intent(this.scanActivity, LocReceiveHotspot.class));
                        LocReceiverScan locReceiverScan11 = this.scanActivity;
                        if (!(locReceiverScan11.wifiDialog == null || !locReceiverScan11.getWifiDialog().isShowing())) {
                            this.scanActivity.getWifiDialog().dismiss();
                        }
                        this.scanActivity.finish();
                        discoveryTimer = this.scanActivity.discoveryTimer;
                        if (discoveryTimer == null) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Only reached from a completed hand-off with a non-null discoveryTimer.
            discoveryTimer.cancel();
        } catch (Exception e) {
            // The exception is logged and swallowed; the countdown keeps running and the next tick
            // tries again.
            Log.i("checkHotSpot", "countDownScan exception = " + e + "    ");
        }
    }

    public HotspotCheckTimer(LocReceiverScan scan) {
        // 10000 ms in total with a 500 ms interval, so onTick runs about twenty times before
        // onFinish.
        super(10000, 500);
        this.scanActivity = scan;
    }
}
