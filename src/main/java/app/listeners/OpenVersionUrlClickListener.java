/*
 * Opens, with a VIEW intent, a link built from the main activity's marketLinkPrefix followed by
 * shareAllPackage. Any exception, including a missing handler, is printed.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenVersionUrlClickListener implements View.OnClickListener {
  public OpenVersionUrlClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      // stringPlus joins the two fields as strings, so a prefix "p/" and a package "a.b" give the
      // URI "p/a.b".
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Intrinsics.stringPlus(activity.marketLinkPrefix, activity.shareAllPackage))));
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
