package app.ads;

import android.content.Intent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;

/**
 * Opens the main screen once the splash interstitial is closed or fails to show, and closes the
 * splash so back does not return to it.
 */
public final class SplashAdCallback extends FullScreenContentCallback {
    public final LocSplash activity;

    public SplashAdCallback(LocSplash activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        openMain();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        openMain();
    }

    private void openMain() {
        SplashInterstitial.ad = null;
        activity.startActivity(new Intent(activity, LocMainActivity.class));
        activity.finishAffinity();
    }
}
