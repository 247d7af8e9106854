/*
 * Opens LocSendActivity in send-more mode from the hotspot screen, passing the isSendMore and
 * isHotSpot extras as true, with the transition animation turned off.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class HotspotSendMoreClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotSendMoreClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Both flags are set before the launch. The hotspot activity is not finished, so it
            // stays beneath LocSendActivity. Any exception is ignored.
            this.hotspot.isSendingMore = true;
            LocSendHotspot.sendCompleteEnabled = true;
            this.hotspot.startActivity(new Intent(this.hotspot, LocSendActivity.class).putExtra("isSendMore", true).putExtra("isHotSpot", true));
            this.hotspot.overridePendingTransition(0, 0);
        } catch (final Exception e) {
        }
    }
}
