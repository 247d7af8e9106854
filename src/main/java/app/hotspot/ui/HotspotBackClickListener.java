/*
 * Forwards a tap to the hotspot activity's onBackPressed, so this button takes the same path as
 * the system back key.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotBackClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotBackClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        this.hotspot.onBackPressed();
    }
}
