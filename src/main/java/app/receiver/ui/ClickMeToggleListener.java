/*
 * Click handler that flips the visibility of the clickMeText view each time it is tapped.
 */
package app.receiver.ui;

import android.view.View;
import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class ClickMeToggleListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public ClickMeToggleListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a visible label is removed from the
        // layout. An INVISIBLE (4) or gone label falls into the else branch and becomes visible.
        if (((TextView) locReceiverScan.findViewCached(R.id.clickMeText)).getVisibility() == 0) {
            ((TextView) locReceiverScan.findViewCached(R.id.clickMeText)).setVisibility(8);
        } else {
            ((TextView) locReceiverScan.findViewCached(R.id.clickMeText)).setVisibility(0);
        }
    }
}
