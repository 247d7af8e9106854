/*
 * Handles the continue button on the scan screen by first closing the continue dialog. If the
 * activity is connected, ready and not finishing, it moves to the send screen; otherwise it shows
 * the progress dialog and marks the activity as connecting. Any exception is swallowed.
 */
package app.filetransfer.sender;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class ContinueClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public ContinueClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        try {
            scanActivity.getContinueDialog().dismiss();
            if (scanActivity.isConnected && scanActivity.isReady && !scanActivity.isFinishing()) {
                // Opens the send screen with the given flags and no transition, then finishes the
                // scan activity.
                scanActivity.startActivity(new Intent(scanActivity, LocSendActivity.class).setFlags(67108864));
                scanActivity.overridePendingTransition(0, 0);
                scanActivity.finish();
            } else {
                ProgressDialog dialog = scanActivity.progressDialog;
                // A null progress dialog is skipped, but the connecting state is still set.
                if (dialog != null) {
                    dialog.show();
                }
                scanActivity.setConnecting(true);
            }
        } catch (Exception e) {
        }
    }
}
