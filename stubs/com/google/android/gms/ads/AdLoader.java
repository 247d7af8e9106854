/* Stand-in for the Google Mobile Ads SDK (not served in a usable version): only the members the app calls.
 * There is no ad network here: every load fails as it does without a network, so the app goes on without ads. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private AdLoader() {}

    /** No ad is served here: the native-ad listener is never called, as when a load fails. */
    public void loadAd(AdRequest request) {}

    public static final class Builder {
        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { return this; }

        public AdLoader build() { return new AdLoader(); }
    }
}
