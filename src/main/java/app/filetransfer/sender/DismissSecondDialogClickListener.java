/*
 * Click handler that closes the scan activity's exit dialog through getExitDialog and changes no
 * other state, so the user stays on the scan screen.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class DismissSecondDialogClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public DismissSecondDialogClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        this.scanActivity.getExitDialog().dismiss();
    }
}
