/*
 * Click listener that forwards the tap to the receive activity's onBackPressed, so this view
 * behaves like the system back key on that screen.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveBackPressListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveBackPressListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        this.activity.onBackPressed();
    }
}
