/*
 * Closes the main activity's Wi-Fi dialog when the bound view is tapped. It acts on whatever
 * dialog getWifiDialog returns, the same getter WifiSettingsClickListener uses after opening the
 * settings screen.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
  public DismissDialogClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.getWifiDialog().dismiss();
  }
  
  public final LocMainActivity activity;
}
