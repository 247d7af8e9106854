/*
 * Click listener for the hotspot-off dialog. It dismisses the dialog and then finishes the receive
 * activity, leaving the screen.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveDismissFinishListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveDismissFinishListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        // The dialog is dismissed before finish so it is not left attached to a window that is
        // being destroyed.
        this.activity.getOffHotDialog().dismiss();
        this.activity.finish();
    }
}
