/*
 * Opens the system app-details settings page for this package from the scan screen. It then closes
 * the permission dialog and, if it exists and is showing, the Wi-Fi dialog.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class AppDetailsSettingsClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public AppDetailsSettingsClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        try {
            // The static flag is raised before anything can fail. If the launch throws, the flag
            // stays true, the exception is swallowed and both dialogs stay open.
            LocScanActivity.appSettingsOpened = true;
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", scanActivity.getPackageName(), null);
            intent.setData(uri);
            scanActivity.startActivity(intent);
            scanActivity.getPermissionDialog().dismiss();
            if (scanActivity.wifiDialog != null && scanActivity.getWifiDialog().isShowing()) {
                scanActivity.getWifiDialog().dismiss();
            }
        } catch (Exception e) {
        }
    }
}
