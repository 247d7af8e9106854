/*
 * Click listener that forwards a tap to the send activity's onBackPressed, so the button follows
 * that activity's back handling.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendBackListener implements android.view.View.OnClickListener {
    public final LocSendHotspot activity;

    public SendBackListener(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        this.activity.onBackPressed();
    }
}
