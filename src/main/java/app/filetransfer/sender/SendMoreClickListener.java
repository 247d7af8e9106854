/*
 * Handles the send-more tap on the scan screen. It sets the activity's sendMoreClicked and the
 * static isSendMore flag, then opens the send screen with an isSendMore extra of true.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class SendMoreClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public SendMoreClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        try {
            scanActivity.sendMoreClicked = true;
            LocScanActivity.isSendMore = true;
            scanActivity.startActivity(new Intent(scanActivity, LocSendActivity.class).putExtra("isSendMore", true));
            // Passing 0, 0 suppresses both transition animations; the scan activity is not
            // finished, so it stays under the send screen.
            scanActivity.overridePendingTransition(0, 0);
        } catch (Exception e) {
        }
    }
}
