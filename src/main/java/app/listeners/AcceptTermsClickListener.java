/*
 * Handles the accept button on the terms screen. It records acceptance in the activity's
 * preferences, then opens the splash screen when every permission is already granted, or the
 * permission screen otherwise, and closes the terms screen. Any failure is printed and leaves the
 * user on the terms screen.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocTermsConditions;
import kotlin.jvm.internal.Intrinsics;

public final class AcceptTermsClickListener implements View.OnClickListener {
  public AcceptTermsClickListener(LocTermsConditions activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocTermsConditions activity = this.activity;
    
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      TextView capacity2 = (TextView)activity.findViewCached(R.id.acceptTerms);
      // The button is disabled first so that a second tap cannot start the next screen twice. This
      // method never re-enables it, even when a later step throws.
      capacity2.setEnabled(false);
      SharedPreferences sharedPreferences = activity.prefs;
      // Throws when prefs is null; the catch then prints it and no screen opens.
      Intrinsics.checkNotNull(sharedPreferences);
      sharedPreferences.edit().putBoolean("firstTimeInside", true).apply();
      if (activity.hasAllPermissions()) {
        activity.startActivity(new Intent(activity, LocSplash.class));
      } else {
        activity.startActivity(new Intent(activity, LocPermission.class));
      } 
      // Finishing keeps the terms screen off the back stack.
      activity.finish();
    } catch (Exception capacity2) {
      capacity2.printStackTrace();
    } 
  }
  
  public final LocTermsConditions activity;
}
