/*
 * Dismisses the activity's success dialog and does nothing else.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotSuccessDialogDismissClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotSuccessDialogDismissClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        this.hotspot.getSuccessDialog().dismiss();
    }
}
