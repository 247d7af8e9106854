/*
 * Click handler that dismisses the main activity's alert dialog, using the activity given at
 * construction; the clicked view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

public final class DismissDialogClickListener2 implements View.OnClickListener {
    public final LocMainActivity activity;

    public DismissDialogClickListener2(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getAlertDialog().dismiss();
    }
}
