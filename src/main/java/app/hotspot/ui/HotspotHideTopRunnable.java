/*
 * Swaps the top section of the send screen for the sender list by setting sendHotTopRel to GONE
 * and senderListShow to VISIBLE. Unlike the timers, it has no try block, so a failed view lookup
 * throws out of run to whoever posted it.
 */
package app.hotspot.ui;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class HotspotHideTopRunnable implements Runnable {
    public final LocSendHotspot hotspot;

    public HotspotHideTopRunnable(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void run() {
        ((RelativeLayout) this.hotspot.getViewBinding().findViewById(R.id.sendHotTopRel)).setVisibility(8);
        ((LinearLayout) this.hotspot.getViewBinding().findViewById(R.id.senderListShow)).setVisibility(0);
    }
}
