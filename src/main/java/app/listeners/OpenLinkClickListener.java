/*
 * Opens the main activity's forthAdLink with a VIEW intent for whichever app handles that URI.
 * When no installed app can handle it, the ActivityNotFoundException is printed and the tap has no
 * visible effect; this block catches no other exception.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class OpenLinkClickListener implements View.OnClickListener {
  public OpenLinkClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.forthAdLink)));
    } catch (ActivityNotFoundException exception) {
      exception.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
