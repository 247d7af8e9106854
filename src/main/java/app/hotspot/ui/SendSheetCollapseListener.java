/*
 * Click listener that collapses the send screen's bottom sheet. Any exception it hits is ignored.
 */
package app.hotspot.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendSheetCollapseListener implements android.view.View.OnClickListener {
    public final LocSendHotspot activity;

    public SendSheetCollapseListener(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        try {
            // A null behavior means the sheet is not set up yet, and the tap is then a no-op.
            BottomSheetBehavior behavior = this.activity.bottomSheet;
            if (behavior != null) {
                // 4 is the collapsed sheet state
                behavior.setState(4);
            }
        } catch (Exception ignored) {
        }
    }
}
