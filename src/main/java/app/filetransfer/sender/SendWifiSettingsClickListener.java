/*
 * Opens the system Wi-Fi settings from the send screen, not for a result, then closes the send
 * activity's Wi-Fi dialog. If the launch throws, the dialog stays open and the stack trace is
 * printed.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class SendWifiSettingsClickListener implements View.OnClickListener {
    public final LocSendActivity sendActivity;

    public SendWifiSettingsClickListener(LocSendActivity locSendActivity) {
        this.sendActivity = locSendActivity;
    }

    @Override
    public final void onClick(View view) {
        LocSendActivity sendActivity = this.sendActivity;
        try {
            sendActivity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
            sendActivity.getWifiDialog().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
