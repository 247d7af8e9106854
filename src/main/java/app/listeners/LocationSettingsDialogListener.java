/*
 * Dialog button handler that closes the dialog and opens the system location settings screen. The
 * screen is started for a result under request code 10, so the main activity gets that code in its
 * result callback when the user returns. Any exception is printed.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.ComponentActivity;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
  public LocationSettingsDialogListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int it) {
    ComponentActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      dialog.dismiss();
      activity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 10);
    } catch (Exception intent) {
      intent.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
