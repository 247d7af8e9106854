/*
 * Click handler that sends a tap on the view it is attached to into the scan activity's back
 * handling, so the button acts like the system back key.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class BackClickListener2 implements View.OnClickListener {
    public final LocScanActivity activity;

    public BackClickListener2(LocScanActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocScanActivity activity2 = this.activity;
        activity2.onBackPressed();
    }
}
