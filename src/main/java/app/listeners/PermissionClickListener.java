/*
 * Drives the permission screen's continue button. When every permission is already held, it moves
 * to the splash screen and closes itself. Otherwise it asks for fine and coarse location plus
 * external storage read and write in a single request.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.ActivityCompat;

public final class PermissionClickListener implements View.OnClickListener {
  public PermissionClickListener(LocPermission activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocPermission activity = this.activity;
    
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      if (activity.hasAllPermissions()) {
        activity.startActivity(new Intent(activity, LocSplash.class));
        // Finishing keeps the permission screen off the back stack.
        activity.finish();
      } else {
        // The result comes back to the activity's onRequestPermissionsResult under request code 1.
        // This listener moves on only on a tap where hasAllPermissions returns true.
        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" }, 1);
      } 
    } catch (Exception capacity) {
      capacity.printStackTrace();
    } 
  }
  
  public final LocPermission activity;
}
