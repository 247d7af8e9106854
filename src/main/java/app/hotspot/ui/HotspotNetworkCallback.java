/*
 * Network callback for the hotspot sender. It passes a newly available network to
 * LocSendHotspot.onWifiConnected and, when no network can be provided, posts a runnable that
 * resets the send screen. Loss of a network is only logged.
 */
package app.hotspot.ui;

import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final LocSendHotspot hotspot;

    public HotspotNetworkCallback(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public void onAvailable(final Network network) {
        super.onAvailable(network);
        try {
            Log.i("checkHotSpot", "onReceive: Network Available ");
            // From API 29 every available network is passed on. On older releases isCurrentNetwork
            // must confirm it first; otherwise the event is only logged.
            if (Build.VERSION.SDK_INT >= 29 || LocSendHotspot.isCurrentNetwork(this.hotspot)) {
                LocSendHotspot.onWifiConnected(this.hotspot, network);
            } else {
                Log.i("checkHotSpot", "onReceive: Outside Available ");
            }
        } catch (final Exception e) {
            Log.i("checkHotSpot", "onReceive: Connected 13 exception " + e + ' ');
        }
    }

    @Override
    public void onLost(final Network network) {
        super.onLost(network);
        Log.i("checkHotSpot", "Network Losttttt");
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        Log.i("checkHotSpot", "Network Unavailable");
        try {
            // The reset is skipped once the activity is finishing. runOnUiThread is used because
            // the views the runnable touches must change on the main thread.
            if (!this.hotspot.isFinishing()) {
                this.hotspot.runOnUiThread(new HotspotNetworkUnavailableRunnable(this.hotspot));
            }
        } catch (final Exception e) {
        }
    }
}
