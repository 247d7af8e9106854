/*
 * Click listener that makes this view act like the back key on the send screen by calling the
 * activity's onBackPressed.
 */
package app.hotspot.ui;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendBackPressListener implements android.view.View.OnClickListener {
    public final LocSendHotspot activity;

    public SendBackPressListener(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        this.activity.onBackPressed();
    }
}
