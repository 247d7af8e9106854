/*
 * Click handler that closes the scan activity's scan dialog; it only dismisses the dialog and
 * leaves the activity and its scan state as they were.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final LocScanActivity activity;

    public DismissDialogClickListener2(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocScanActivity activity2 = this.activity;
        activity2.getScanDialog().dismiss();
    }
}
