/*
 * Opens the history screen from the main activity. When the shared navigation interstitial is
 * loaded and the activity is not finishing, the ad is shown first and navigation is left to an
 * OpenActivityAdCallback set on it. Otherwise the history screen starts at once.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.NavigationInterstitial;
import app.ads.OpenActivityAdCallback;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class HistoryClickListener implements View.OnClickListener {
  public HistoryClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    Activity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    // Any exception in this block is swallowed without logging, and the user stays on the main
    // screen.
    try {
      Intrinsics.checkNotNullParameter(activity, "activity");
      boolean adShown = false;
      if (NavigationInterstitial.ad != null && !activity.isFinishing()) {
        InterstitialAd ad = NavigationInterstitial.ad;
        if (ad != null)
          ad.show(activity); 
        // The static ad field is read again after show, and the callback goes on whatever ad it
        // holds then. If the field is null by then, no callback is set.
        ad = NavigationInterstitial.ad;
        if (ad != null) {
          ad.setFullScreenContentCallback(new OpenActivityAdCallback(activity, LocHistoryActivity.class, false));
        } 
        adShown = true;
      } 
      // The direct start is the fallback, used only when no ad was shown.
      if (!adShown)
        activity.startActivity(new Intent(activity, LocHistoryActivity.class)); 
    } catch (Exception exception) {}
  }
  
  public final LocMainActivity activity;
}
