/*
 * Opens the system location settings screen for a result, tagged with the activity's
 * locationSettingsRequestCode so the return can be told apart.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotLocationSettingsClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotLocationSettingsClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The static wasPaused flag is set before leaving the screen. While it is true, the
            // scan countdown does not hand off to LocScanActivity.
            LocSendHotspot.wasPaused = true;
            this.hotspot.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), this.hotspot.locationSettingsRequestCode);
        }
        catch (Exception e) {
        }
    }
}
