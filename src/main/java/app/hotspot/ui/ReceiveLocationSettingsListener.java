/*
 * Click listener that opens the system location-source settings and expects a result under
 * settingsRequestCode.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveLocationSettingsListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveLocationSettingsListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        try {
            // resumedFlag is set before the launch so the countdown does not navigate away while
            // settings are open. A failed launch is ignored and the flag stays set.
            LocReceiveHotspot.resumedFlag = true;
            this.activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), this.activity.settingsRequestCode);
        } catch (Exception ignored) {
        }
    }
}
