/*
 * Click listener that dismisses the dialog returned by getSuccessDialog and nothing more. The
 * receive activity stays open.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveSheetDismissListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveSheetDismissListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        this.activity.getSuccessDialog().dismiss();
    }
}
