/*
 * Click handler for cancelling a scan: it clears the activity's scanActive flag, then runs back
 * handling, and silently swallows any exception from either step.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class ScanCancelClickListener implements View.OnClickListener {
    public final LocScanActivity activity;

    public ScanCancelClickListener(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocScanActivity activity2 = this.activity;
        try {
            // The flag is cleared before onBackPressed so it is already false when back handling
            // runs.
            activity2.scanActive = false;
            activity2.onBackPressed();
        } catch (Exception e) {
        }
    }
}
