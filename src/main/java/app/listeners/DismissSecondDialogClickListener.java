/*
 * Click handler that dismisses the main activity's second dialog, using the activity passed at
 * construction; the view that was clicked plays no part.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

public final class DismissSecondDialogClickListener implements View.OnClickListener {
    public final LocMainActivity activity;

    public DismissSecondDialogClickListener(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getSecondDialog().dismiss();
    }
}
