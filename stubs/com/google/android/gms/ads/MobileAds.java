/* Stand-in for the Google Mobile Ads SDK (not served in a usable version): only the members the app calls.
 * There is no ad network here: every load fails as it does without a network, so the app goes on without ads. */
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public final class MobileAds {
    private MobileAds() {}

    /** Completes at once with no adapters, as the SDK does when no mediation adapter is present. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus(Collections.emptyMap()));
    }
}
