package app.ads;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the splash interstitial once it is loaded. Without one the splash opens the main screen
 * directly.
 */
public final class BiddingInterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        SplashInterstitial.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.i("MyAppBid", "splash interstitial failed: " + error);
    }
}
