/*
 * Opens the system location settings for a result, tagged with the scan activity's
 * locationRequestCode so the returning result can be told apart.
 */
package app.filetransfer.sender;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class LocationSettingsClickListener implements View.OnClickListener {
    public final LocScanActivity scanActivity;

    public LocationSettingsClickListener(LocScanActivity scanActivity) {
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onClick(View view) {
        LocScanActivity scanActivity = this.scanActivity;
        try {
            // Set before launching and left true if the launch throws, since the exception is
            // swallowed.
            LocScanActivity.settingsOpened = true;
            scanActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), scanActivity.locationRequestCode);
        } catch (Exception e) {
        }
    }
}
