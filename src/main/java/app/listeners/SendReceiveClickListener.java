/*
 * Starts the send/receive flow from the main screen's button. Once the activity allows the click
 * and holds its permissions, it makes sure Wi-Fi is on, saves a click flag, checks free storage,
 * disables both the send and receive buttons, and opens the receiver scan screen, either through
 * an interstitial ad's close callback or directly when no ad is ready. Without permissions it
 * requests them instead; any exception is only logged.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.ads.NavigationInterstitial;
import app.ads.OpenActivityAdCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

import java.io.File;

public final class SendReceiveClickListener implements View.OnClickListener {
    public final LocMainActivity activity;

    public SendReceiveClickListener(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks the activity does not allow are ignored with no feedback to the user.
        if (activity.isClickAllowed()) {
            try {
                if (activity.hasRequiredPermissions()) {
                    int sdk = Build.VERSION.SDK_INT;
                    boolean adShown = true;
                    Intent intent;
                    // The two branches differ only in Wi-Fi handling: from API 29 up, a disabled
                    // radio stops the flow with a dialog, while older versions switch Wi-Fi on
                    // through the WifiManager and carry on.
                    if (sdk >= 29) {
                        if (!activity.isWifiEnabled()) {
                            activity.showWifiDialog();
                            return;
                        }
                        // Saved before the storage check, so the flag is set even when the flow
                        // stops for lack of space.
                        activity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                        // Needs at least 30 MB of free space
                        if (new File(String.valueOf(activity.getExternalFilesDir(null))).getFreeSpace() < 31457280L) {
                            // 31457280 bytes is 30 × 1024 × 1024; for example, 20 MB free shows
                            // this toast and leaves both buttons enabled.
                            Toast.makeText(activity.getApplicationContext(), "No more storage. Free some space", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((CardView) activity.findCachedViewById(R.id.receiverButton)).setEnabled(false);
                        ((CardView) activity.findCachedViewById(R.id.senderButton)).setEnabled(false);
                        // When an ad is shown, its callback opens the scan screen
                        if (NavigationInterstitial.ad != null && !activity.isFinishing()) {
                            // The static ad is read again into a local before each use, and show
                            // is called before the callback that opens the scan screen is
                            // attached.
                            InterstitialAd ad = NavigationInterstitial.ad;
                            if (ad != null) {
                                ad.show(activity);
                            }
                            InterstitialAd callbackAd = NavigationInterstitial.ad;
                            if (callbackAd != null) {
                                callbackAd.setFullScreenContentCallback(new OpenActivityAdCallback(activity, LocReceiverScan.class, false));
                            }
                        } else {
                            adShown = false;
                        }
                        // adShown stays true only on the ad branch; returning here leaves
                        // navigation to the ad's callback.
                        if (adShown) {
                            return;
                        }
                        intent = new Intent(activity, LocReceiverScan.class);
                    } else {
                        if (!activity.isWifiEnabled()) {
                            // Below API 29 the code turns Wi-Fi on itself instead of asking the
                            // user.
                            activity.getWifiManager().setWifiEnabled(true);
                        }
                        activity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
                        // Needs at least 30 MB of free space
                        if (new File(String.valueOf(activity.getExternalFilesDir(null))).getFreeSpace() < 31457280L) {
                            Toast.makeText(activity.getApplicationContext(), "No more storage. Free some space", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ((CardView) activity.findCachedViewById(R.id.receiverButton)).setEnabled(false);
                        ((CardView) activity.findCachedViewById(R.id.senderButton)).setEnabled(false);
                        // When an ad is shown, its callback opens the scan screen
                        if (NavigationInterstitial.ad != null && !activity.isFinishing()) {
                            InterstitialAd ad = NavigationInterstitial.ad;
                            if (ad != null) {
                                ad.show(activity);
                            }
                            InterstitialAd callbackAd = NavigationInterstitial.ad;
                            if (callbackAd != null) {
                                callbackAd.setFullScreenContentCallback(new OpenActivityAdCallback(activity, LocReceiverScan.class, false));
                            }
                        } else {
                            adShown = false;
                        }
                        if (adShown) {
                            return;
                        }
                        intent = new Intent(activity, LocReceiverScan.class);
                    }
                    // Reached only when no ad was shown; the buttons disabled above are not
                    // re-enabled anywhere in this listener.
                    activity.startActivity(intent);
                } else {
                    // Without permissions none of the Wi-Fi, storage or navigation steps run.
                    activity.requestAppPermissions();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
