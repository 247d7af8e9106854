package app.listeners;

import android.content.res.Resources;
import android.util.Log;

import app.ads.BiddingInterstitialLoadCallback;
import app.ads.FullScreenInterstitialLoadCallback;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;

import java.util.Map;

/**
 * Receives the adapter status map, then starts two interstitial loads for the splash, each with
 * its own ad unit resource and callback.
 */
public final class AdBidListener implements e.d.b.b.a.a0.c_2 {
  public AdBidListener(LocSplash activity) {
    this.activity = activity;
  }
  
  @Override
  public final void a(e.d.b.b.a.a0.b_2 it) {
    d.b.c.l activity = this.activity;
    
    g.j.b.d_2.e(activity, "this$0");
    g.j.b.d_2.e(it, "it");
    try {
      Map<String, e.d.b.b.a.a0.a> cumulativeCapacity = it.a();
      g.j.b.d_2.d(cumulativeCapacity, "it.adapterStatusMap");
      for (String naturalMap2 : cumulativeCapacity.keySet()) {
        e.d.b.b.a.a0.a adapterStatus = cumulativeCapacity.get(naturalMap2);
      }
    } catch (Exception cumulativeCapacity) {
      Log.i("MyAppBid", g.j.b.d_2.j("Adapter name: %s, Description: %s, Latency: Erorrrrrrr = ", cumulativeCapacity));
      cumulativeCapacity.printStackTrace();
    } 
    g.j.b.d_2.e(activity, "activity");
    try {
      e.d.b.b.a.f_2.a builder = new e.d.b.b.a.f_2.a();
      e.d.b.b.a.f_2 request = new e.d.b.b.a.f_2(builder);
      g.j.b.d_2.d(request, "Builder().build()");
      // A missing resource skips only this load; the full-screen load after it is still tried.
      e.d.b.b.a.c0.a.b(activity, activity.getResources().getString(R.string.bidding_interstitial), request, new BiddingInterstitialLoadCallback());
    } catch (Resources.NotFoundException builder) {
      builder.printStackTrace();
    } 
    g.j.b.d_2.e(activity, "activity");
    try {
      e.d.b.b.a.f_2.a builder = new e.d.b.b.a.f_2.a();
      e.d.b.b.a.f_2 request = new e.d.b.b.a.f_2(builder);
      g.j.b.d_2.d(request, "Builder().build()");
      e.d.b.b.a.c0.a.b(activity, activity.getResources().getString(R.string.interstitial_full_screen), request, new FullScreenInterstitialLoadCallback());
    } catch (Resources.NotFoundException builder) {
      builder.printStackTrace();
    } 
  }
  
  public final LocSplash activity;
}
