/*
 * Closes the rate dialog and stores rateUsClicked as true in the main activity's shared
 * preferences, so later reads of that flag find it set. The flag is saved before the dismiss call.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RateUsDismissListener implements View.OnClickListener {
  public RateUsDismissListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.getSharedPref().edit().putBoolean("rateUsClicked", true).apply();
    activity.getRateDialog().dismiss();
  }
  
  public final LocMainActivity activity;
}
