/*
 * Sends the user to the system Wi-Fi settings screen, then closes the main activity's Wi-Fi
 * dialog. If starting the settings screen throws, the dismiss call is skipped, the dialog stays
 * open, and the exception is printed.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WifiSettingsClickListener implements View.OnClickListener {
  public WifiSettingsClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
      activity.getWifiDialog().dismiss();
    } catch (Exception capacity) {
      capacity.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
