/*
 * Confirms leaving from the back dialog: it dismisses the dialog, reopens LocSendActivity and
 * finishes the hotspot activity.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class HotspotFinishClickListener implements View.OnClickListener {
    public final LocSendHotspot hotspot;

    public HotspotFinishClickListener(LocSendHotspot locSendHotspot) {
        this.hotspot = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        this.hotspot.getBackDialog().dismiss();
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so a LocSendActivity already in the task is
        // brought forward and the activities above it are cleared. overridePendingTransition(0, 0)
        // then turns off the switch animation.
        this.hotspot.startActivity(new Intent(this.hotspot, LocSendActivity.class).setFlags(67108864));
        this.hotspot.overridePendingTransition(0, 0);
        this.hotspot.finish();
    }
}
