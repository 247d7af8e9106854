package app.ads;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the navigation interstitial once it is loaded. Without one the main screen's buttons
 * open their screens directly.
 */
public final class FullScreenInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        NavigationInterstitial.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("MyAppBid", "navigation interstitial failed: " + error);
    }
}
