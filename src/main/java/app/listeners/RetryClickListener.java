/*
 * Click handler for a retry button: closes the alert dialog if it is up, then asks the activity to
 * retry.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final LocMainActivity activity;

    public RetryClickListener(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The raw field is checked first so the getter is not called when no dialog was ever
            // created.
            if (activity.alertDialog != null && activity.getAlertDialog().isShowing()) {
                activity.getAlertDialog().dismiss();
            }
            activity.retry();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
