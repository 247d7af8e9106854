/*
 * Leaves the splash screen, but only while the splash activity is active and not finishing. If the
 * splash interstitial is loaded, it is shown with SplashAdCallback attached. Otherwise the main
 * screen opens right away and finishAffinity closes the splash and the activities below it in the
 * task.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;

import app.ads.SplashAdCallback;
import app.ads.SplashInterstitial;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SplashRunnable implements Runnable {
  public SplashRunnable(LocSplash activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run() {
    LocSplash activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // isActive is the splash activity's own flag; when it is false this runnable does nothing.
    if (!activity.isFinishing() && activity.isActive) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      boolean split = (SplashInterstitial.ad != null && !activity.isFinishing()) ? true : false;
      if (split) {
        InterstitialAd ad = SplashInterstitial.ad;
        if (ad != null)
          ad.show(activity);
        // The static field is read again after show; if it is null by then, no SplashAdCallback is
        // attached.
        ad = SplashInterstitial.ad;
        if (ad != null)
          ad.setFullScreenContentCallback(new SplashAdCallback(activity));
      }
      if (!split) {
        Log.i("splashDoneInters", "onAdClosed: splashRunnable splashRunnable inside Ad Class ");
        activity.startActivity(new Intent(activity, LocMainActivity.class));
        // finishAffinity rather than finish, so pressing back on the main screen does not return
        // to the splash or earlier screens of the same affinity.
        activity.finishAffinity();
      }
    } 
  }
  
  public final LocSplash activity;
}
