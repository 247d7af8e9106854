/*
 * Click listener that closes the back dialog and then either asks the user to switch the hotspot
 * off or leaves the screen.
 */
package app.hotspot.ui;

import android.os.Build;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveHotspotCloseListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveHotspotCloseListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        this.activity.getBackDialog().dismiss();
        // Only below API 26 with the hotspot still on does the activity stay and show the
        // hotspot-off dialog. For example, API 30 finishes even when isHotspotEnabled is true.
        if (Build.VERSION.SDK_INT < 26 && this.activity.isHotspotEnabled()) {
            this.activity.showHotspotOffDialog();
        } else {
            this.activity.finish();
        }
    }
}
