/*
 * Runnable that disables the otherWifiWay button and gives it the disabled background drawable, so
 * it both looks and acts inactive.
 */
package app.hotspot.ui;

import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendDisableOtherWifiRunnable implements java.lang.Runnable {
    public final LocSendHotspot activity;

    public SendDisableOtherWifiRunnable(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void run() {
        // Both calls change views, so this must run on the UI thread.
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        ((TextView) this.activity.getViewBinding().findViewById(R.id.otherWifiWay)).setEnabled(false);
        ((TextView) this.activity.getViewBinding().findViewById(R.id.otherWifiWay)).setBackgroundResource(R.drawable.locdisable_buttonback);
    }
}
