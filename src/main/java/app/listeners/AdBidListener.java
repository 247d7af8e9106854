/*
 * Runs when the mobile ads SDK finishes initializing on the splash screen. It walks the adapter
 * status map, then starts loading two interstitials whose ad unit IDs come from string resources.
 * Each load has its own callback class and its own try, so a missing resource for the first unit
 * does not stop the second from loading. Only the loads start here; their results arrive later
 * through BiddingInterstitialLoadCallback and FullScreenInterstitialLoadCallback.
 */
package app.listeners;

import android.content.res.Resources;
import android.util.Log;

import app.ads.BiddingInterstitialLoadCallback;
import app.ads.FullScreenInterstitialLoadCallback;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdBidListener implements OnInitializationCompleteListener {
  public AdBidListener(LocSplash activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onInitializationComplete(InitializationStatus it) {
    AppCompatActivity activity = this.activity;
    
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");
    try {
      Map<String, AdapterStatus> cumulativeCapacity = it.getAdapterStatusMap();
      Intrinsics.checkNotNullExpressionValue(cumulativeCapacity, "it.adapterStatusMap");
      for (String naturalMap2 : cumulativeCapacity.keySet()) {
        AdapterStatus adapterStatus = cumulativeCapacity.get(naturalMap2);
      }
    } catch (Exception cumulativeCapacity) {
      // A failure while reading adapter statuses is logged under the MyAppBid tag and printed, and
      // the loads below still run.
      Log.i("MyAppBid", Intrinsics.stringPlus("Adapter name: %s, Description: %s, Latency: Erorrrrrrr = ", cumulativeCapacity));
      cumulativeCapacity.printStackTrace();
    } 
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
      // A plain request with no extras; a fresh one is built for each load.
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = builder.build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
      // getString throws Resources.NotFoundException when the resource is absent, and that is the
      // only exception this block catches.
      InterstitialAd.load(activity, activity.getResources().getString(R.string.bidding_interstitial), request, new BiddingInterstitialLoadCallback());
    } catch (Resources.NotFoundException builder) {
      builder.printStackTrace();
    } 
    Intrinsics.checkNotNullParameter(activity, "activity");
    try {
      AdRequest.Builder builder = new AdRequest.Builder();
      AdRequest request = builder.build();
      Intrinsics.checkNotNullExpressionValue(request, "Builder().build()");
      // The full-screen unit follows the same steps and runs whether or not the first load was
      // started.
      InterstitialAd.load(activity, activity.getResources().getString(R.string.interstitial_full_screen), request, new FullScreenInterstitialLoadCallback());
    } catch (Resources.NotFoundException builder) {
      builder.printStackTrace();
    } 
  }
  
  public final LocSplash activity;
}
