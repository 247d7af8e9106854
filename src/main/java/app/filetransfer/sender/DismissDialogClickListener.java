/*
 * Click handler that closes the scan activity's continue dialog and does nothing else; unlike the
 * continue button, it neither navigates nor sets the connecting state.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public DismissDialogClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        this.scanActivity.getContinueDialog().dismiss();
    }
}
