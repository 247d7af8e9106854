/*
 * Clears the activity's isConnecting flag and then runs its onBackPressed.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotBackOnClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotBackOnClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The flag is cleared before back handling runs, so that handling sees no attempt in
            // progress. Exceptions from either call are ignored.
            this.hotspot.isConnecting = false;
            this.hotspot.onBackPressed();
        } catch (final Exception e) {
        }
    }
}
