/*
 * Closes the main activity's storage-directory dialog when the bound view is tapped. No choice is
 * saved; the tap only calls dismiss on the dialog that getStorageDirDialog returns.
 */
package app.listeners;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissPanelClickListener implements View.OnClickListener {
  public DismissPanelClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    activity.getStorageDirDialog().dismiss();
  }
  
  public final LocMainActivity activity;
}
