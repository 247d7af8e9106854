/*
 * Click listener that only closes the dialog returned by getBackDialog. The receive activity keeps
 * running with its timers untouched.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;

public final class ReceiveDismissListener implements android.view.View.OnClickListener {
    public final LocReceiveHotspot activity;

    public ReceiveDismissListener(LocReceiveHotspot locReceiveHotspot) {
        this.activity = locReceiveHotspot;
    }

    @Override
    public final void onClick(View view) {
        boolean dialogPending = LocReceiveHotspot.dialogPending;
        this.activity.getBackDialog().dismiss();
    }
}
