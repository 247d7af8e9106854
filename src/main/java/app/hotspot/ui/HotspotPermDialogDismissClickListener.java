/*
 * Dismisses the activity's permission dialog and does nothing else.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotPermDialogDismissClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotPermDialogDismissClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        this.hotspot.getPermDialog().dismiss();
    }
}
