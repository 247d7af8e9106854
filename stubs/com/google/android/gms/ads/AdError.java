/* Stand-in for the Google Mobile Ads SDK (not served in a usable version): only the members the app calls.
 * There is no ad network here: every load fails as it does without a network, so the app goes on without ads. */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    @Override
    public String toString() { return getClass().getSimpleName() + "(" + code + ", " + message + ")"; }
}
