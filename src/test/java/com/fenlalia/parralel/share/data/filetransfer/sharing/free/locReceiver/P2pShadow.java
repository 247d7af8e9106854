/*
 * Wi-Fi Direct shadow for Robolectric that adds discoverPeers, stopPeerDiscovery,
 * clearLocalServices and clearServiceRequests, each reporting success at once to a non-null
 * listener, so code that chains these calls can go on without a bound system service.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver;

import android.net.wifi.p2p.WifiP2pManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;

/** Robolectric's Wi-Fi Direct shadow plus the four calls it leaves to the real (service-bound) code; each succeeds. */
@Implements(WifiP2pManager.class)
public class P2pShadow extends ShadowWifiP2pManager {
    /**
     * Static and never reset here, so a test reads it as a count relative to its own start.
     */
    static int discoveries;

    @Implementation
    protected void discoverPeers(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        // Counted before the listener runs, so code reacting to onSuccess already sees the new
        // count.
        discoveries++;
        if (l != null) l.onSuccess();
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        if (l != null) l.onSuccess();
    }

    @Implementation
    protected void clearLocalServices(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        if (l != null) l.onSuccess();
    }

    @Implementation
    protected void clearServiceRequests(WifiP2pManager.Channel c, WifiP2pManager.ActionListener l) {
        if (l != null) l.onSuccess();
    }
}
