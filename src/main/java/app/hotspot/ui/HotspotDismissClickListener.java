/*
 * Dismisses the activity's back dialog and nothing more, so the user stays on the hotspot screen.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotDismissClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotDismissClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        this.hotspot.getBackDialog().dismiss();
    }
}
