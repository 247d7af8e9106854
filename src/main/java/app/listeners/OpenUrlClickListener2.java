/*
 * Click handler that opens the main activity's url field in whatever app handles a view intent for
 * it.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

public final class OpenUrlClickListener2 implements View.OnClickListener {
    public final LocMainActivity activity;

    public OpenUrlClickListener2(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
