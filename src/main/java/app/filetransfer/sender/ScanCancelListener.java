/*
 * Click handler that abandons the scan screen by stopping the activity's hotspot timer, dismissing
 * its scan dialog and finishing the activity, in that order.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class ScanCancelListener implements View.OnClickListener {
    public final LocScanActivity activity;

    public ScanCancelListener(LocScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The timer can be null, so cancel runs only when one exists.
        if (activity.hotspotTimer != null) {
            activity.hotspotTimer.cancel();
        }
        activity.getScanDialog().dismiss();
        activity.finish();
    }
}
