/*
 * Click handler on the permission screen that opens the system's app-details settings page for
 * this package, then closes the permission dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;

public final class OpenAppSettingsClickListener implements View.OnClickListener {
    public final LocPermission activity;

    public OpenAppSettingsClickListener(LocPermission activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any failure here, such as no app handling the settings intent, is swallowed, and the
        // dialog then stays open because dismiss comes after startActivity.
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            activity.startActivity(intent);
            activity.getPermissionDialog().dismiss();
        } catch (Exception e) {
            // ignored
        }
    }
}
