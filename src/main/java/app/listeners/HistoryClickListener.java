package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.NavigationInterstitial;
import app.ads.OpenActivityAdCallback;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;

public final class HistoryClickListener implements View.OnClickListener {
  public HistoryClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    Activity activity = this.activity;
    g.j.b.d_2.e(activity, "this$0");
    try {
      g.j.b.d_2.e(activity, "activity");
      boolean adShown = false;
      // With an interstitial ready, LocHistoryActivity goes to the ad callback instead of being
      // started here; any exception is ignored without logging.
      if (NavigationInterstitial.ad != null && !activity.isFinishing()) {
        e.d.b.b.a.c0.a ad = NavigationInterstitial.ad;
        if (ad != null)
          ad.e(activity); 
        ad = NavigationInterstitial.ad;
        if (ad != null) {
          ad.c(new OpenActivityAdCallback(activity, LocHistoryActivity.class, false));
        } 
        adShown = true;
      } 
      if (!adShown)
        activity.startActivity(new Intent(activity, LocHistoryActivity.class)); 
    } catch (Exception exception) {}
  }
  
  public final LocMainActivity activity;
}
