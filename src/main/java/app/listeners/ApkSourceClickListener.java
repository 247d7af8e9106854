/*
 * Sends a stored APK file over Bluetooth when its button is tapped, handing the transfer to the
 * main activity's shareViaBluetooth. If no file is set or the file is gone from disk, a toast
 * tells the user to restart the app instead.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ApkSourceClickListener implements View.OnClickListener {
  public ApkSourceClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      TextView capacity2 = (TextView)activity.findCachedViewById(R.id.bluetoothTransfer);
      // The button is disabled before the check and is not re-enabled here in either branch.
      capacity2.setEnabled(false);
      // The field is tested for null before the getter is used, so exists() is only called on a
      // file that is set.
      if (activity.apkFile != null && activity.getApkFile().exists()) {
        Log.i("sourceApk", Intrinsics.stringPlus("onResume: sourceApk Apk exists  ", activity.getApkFile().getAbsolutePath()));
        activity.shareViaBluetooth(activity.getApkFile());
      } else {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity.getApplicationContext(), "Close and reopen this app and try again", 0).show();
        Log.i("sourceApk", "onResume: sourceApk Apk does not exists ");
      } 
    } catch (Exception capacity2) {
      // Any exception, including one from shareViaBluetooth, is logged and printed, and no message
      // reaches the user.
      Log.i("sourceApk", "onResume: sourceApk Apk 12121 " + capacity2 + " ");
      capacity2.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
