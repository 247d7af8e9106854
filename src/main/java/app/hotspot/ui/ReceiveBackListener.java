/*
 * Click listener that hands a tap to the receive activity's onBackPressed, so the button gets
 * exactly whatever back handling that activity defines.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveBackListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveBackListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        this.activity.onBackPressed();
    }
}
