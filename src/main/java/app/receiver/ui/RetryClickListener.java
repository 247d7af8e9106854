/*
 * Click handler for a back dialog button. It dismisses the dialog, then either finishes right away
 * or shows the progress dialog and calls stopP2pAndFinish(true).
 */
package app.receiver.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver.LocReceiverScan;

public final class RetryClickListener implements View.OnClickListener {

    public final LocReceiverScan scanner;

    public RetryClickListener(LocReceiverScan locReceiverScan) {
        this.scanner = locReceiverScan;
    }

    @Override
    public final void onClick(View view) {
        LocReceiverScan locReceiverScan = this.scanner;
        locReceiverScan.getBackDialog().dismiss();
        // When discovery is already stopped and the group already removed, the activity finishes
        // at once without showing the progress dialog.
        if (locReceiverScan.discoveryStopped && locReceiverScan.groupRemoved) {
            locReceiverScan.finish();
            return;
        }
        // The progress dialog is shown only if it exists and is not already showing, so show is
        // never called twice on it.
        if (locReceiverScan.progressDialog != null) {
            if (!locReceiverScan.progressDialog.isShowing()) {
                ProgressDialog progressShow = locReceiverScan.progressDialog;
                if (progressShow != null) {
                    progressShow.show();
                }
            }
        }
        locReceiverScan.stopP2pAndFinish(true);
    }
}
