/*
 * Click handler that hands a tap straight to the scan activity's onBackPressed, so the view acts
 * like the back key on that screen.
 */
package app.filetransfer.sender;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class BackPressClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public BackPressClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        this.scanActivity.onBackPressed();
    }
}
