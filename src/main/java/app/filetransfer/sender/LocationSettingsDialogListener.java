/*
 * Dialog button handler on the send screen that closes the dialog and then opens the system
 * location settings for a result with the fixed request code 10. The button index is ignored and
 * any exception is only printed.
 */
package app.filetransfer.sender;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public final LocSendActivity sendActivity;

    public LocationSettingsDialogListener(LocSendActivity locSendActivity) {
        this.sendActivity = locSendActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LocSendActivity sendActivity = this.sendActivity;
        try {
            dialogInterface.dismiss();
            sendActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
