/* Stand-in for the Google Mobile Ads SDK (not served in a usable version): only the members the app calls.
 * There is no ad network here: every load fails as it does without a network, so the app goes on without ads. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's "network error" code. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    protected AdRequest(Builder builder) {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
