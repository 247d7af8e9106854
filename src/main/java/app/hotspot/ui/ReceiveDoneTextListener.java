/*
 * Click listener that, on API 26 and above, releases the local-only hotspot reservation and
 * relabels the turn-off button as Done. On older releases a tap does nothing.
 */
package app.hotspot.ui;

import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveDoneTextListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveDoneTextListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        if (Build.VERSION.SDK_INT >= 26) {
            WifiManager.LocalOnlyHotspotReservation hotspotReservation = this.activity.hotspotReservation;
            // A null reservation means none is held. Closing is then skipped, but the label still
            // changes to Done.
            if (hotspotReservation != null) {
                hotspotReservation.close();
            }
            this.activity.getOffHotAllow().setText("Done");
        }
    }
}
