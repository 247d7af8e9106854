package app.ads;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the target screen once the navigation interstitial is closed or fails to show; the ad
 * is used once. With finishAfter the showing screen finishes too.
 */
public final class OpenActivityAdCallback extends FullScreenContentCallback {
    public final Activity activity;
    public final Class<?> target;
    public final boolean finishAfter;

    public OpenActivityAdCallback(Activity activity, Class<?> target, boolean finishAfter) {
        this.activity = activity;
        this.target = target;
        this.finishAfter = finishAfter;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        open();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        open();
    }

    private void open() {
        NavigationInterstitial.ad = null;
        activity.startActivity(new Intent(activity, target));
        if (finishAfter) {
            activity.finish();
        }
    }
}
