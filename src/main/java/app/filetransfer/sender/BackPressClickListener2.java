/*
 * Click handler that routes a view tap to the scan activity's onBackPressed, giving the same
 * result as the system back key; it keeps no state of its own.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class BackPressClickListener2 implements View.OnClickListener {
    public final LocScanActivity activity;

    public BackPressClickListener2(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocScanActivity activity2 = this.activity;
        activity2.onBackPressed();
    }
}
