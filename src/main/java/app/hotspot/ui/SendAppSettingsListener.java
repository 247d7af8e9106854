/*
 * Click listener on the send screen that opens this app's details page in system settings, where
 * permissions can be changed, and then closes the permission dialog.
 */
package app.hotspot.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

public final class SendAppSettingsListener implements android.view.View.OnClickListener {
    public final LocSendHotspot activity;

    public SendAppSettingsListener(LocSendHotspot locSendHotspot) {
        this.activity = locSendHotspot;
    }

    @Override
    public final void onClick(View view) {
        LocSendHotspot.Companion companion = LocSendHotspot.companion;
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            // The "package" URI built from getPackageName points at this app's own page. If
            // startActivity throws, dismiss is skipped and the dialog stays open.
            Uri fromParts = Uri.fromParts("package", this.activity.getPackageName(), (String) null);
            intent.setData(fromParts);
            this.activity.startActivity(intent);
            this.activity.getPermDialog().dismiss();
        } catch (Exception ignored) {
        }
    }
}
