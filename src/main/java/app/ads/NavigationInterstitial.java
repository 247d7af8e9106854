package app.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial shown before leaving the main screen for another screen; filled by
 * FullScreenInterstitialLoadCallback and emptied once shown.
 */
public final class NavigationInterstitial {
    public static InterstitialAd ad;
}
