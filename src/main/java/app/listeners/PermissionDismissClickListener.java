/*
 * Click handler that closes the permission screen's dialog and does nothing else, unlike the
 * handler that opens the settings page first.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;

public final class PermissionDismissClickListener implements View.OnClickListener {
    public final LocPermission activity;

    public PermissionDismissClickListener(LocPermission activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getPermissionDialog().dismiss();
    }
}
