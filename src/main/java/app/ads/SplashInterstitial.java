package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial shown when the splash ends; filled by BiddingInterstitialLoadCallback and
 * emptied once shown.
 */
public final class SplashInterstitial {
    public static InterstitialAd ad;
}
