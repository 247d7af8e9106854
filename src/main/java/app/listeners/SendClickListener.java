/*
 * Starts the send flow from the main screen after checking, in order, that location is on, the
 * required permissions are held, and Wi-Fi is on. When all pass, it saves sendRecClick, disables
 * the send and receive cards, and opens the sender screen. That screen opens through the
 * navigation interstitial's OpenActivityAdCallback when an ad is loaded, or directly otherwise.
 * With location off no branch runs and the tap has no effect.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.cardview.widget.CardView;

import app.ads.NavigationInterstitial;
import app.ads.OpenActivityAdCallback;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SendClickListener implements View.OnClickListener {
  public SendClickListener(LocMainActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View it) {
    LocMainActivity activity = this.activity;
    Intent intent;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    try {
      if (activity.isLocationEnabled()) {
        if (activity.hasRequiredPermissions()) {
          // From API 29 apps cannot switch Wi-Fi on themselves, so the user gets a dialog; below
          // 29 the code turns Wi-Fi on directly.
          if (Build.VERSION.SDK_INT >= 29) {
            if (!activity.isWifiEnabled()) {
              // The flag is not saved and the cards are not disabled, so the tap can be repeated
              // once Wi-Fi is on.
              activity.showWifiDialog();
            } else {
              // The flag and the disabled cards are set before the ad or screen opens, so neither
              // card can start a second flow meanwhile.
              activity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
              ((CardView)activity.findCachedViewById(R.id.senderButton)).setEnabled(false);
              ((CardView)activity.findCachedViewById(R.id.receiverButton)).setEnabled(false);
              Intrinsics.checkNotNullParameter(activity, "activity");
              boolean adShown;
              if ((adShown = (NavigationInterstitial.ad != null && !activity.isFinishing())) == true) {
                InterstitialAd ad = NavigationInterstitial.ad;
                if (ad != null)
                  ad.show(activity); 
                // The static field is read again after show; if it became null, no callback is
                // set.
                ad = NavigationInterstitial.ad;
                if (ad != null) {
                  ad.setFullScreenContentCallback(new OpenActivityAdCallback(activity, LocSendActivity.class, false));
                } 
              } 
              if (!adShown) {
                activity.startActivity(new Intent(activity, LocSendActivity.class));
              } else {
                return;
              } 
            } 
          } else {
            // setWifiEnabled only starts the change, and the flow continues at once without
            // waiting for Wi-Fi to come up.
            if (!activity.isWifiEnabled())
              activity.getWifiManager().setWifiEnabled(true); 
            activity.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
            ((CardView)activity.findCachedViewById(R.id.senderButton)).setEnabled(false);
            ((CardView)activity.findCachedViewById(R.id.receiverButton)).setEnabled(false);
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Same choice as the API 29 branch: a shown ad leaves navigation to its callback, and
            // otherwise the screen is started here.
            boolean adShown = ((NavigationInterstitial.ad != null && !activity.isFinishing()) ? true : false);
            if (adShown) {
              InterstitialAd ad = NavigationInterstitial.ad;
              if (ad != null)
                ad.show(activity); 
              ad = NavigationInterstitial.ad;
              if (ad != null) {
                ad.setFullScreenContentCallback(new OpenActivityAdCallback(activity, LocSendActivity.class, false));
              } 
            } 
            if (!adShown) {
              intent = new Intent(activity, LocSendActivity.class);
              activity.startActivity(intent);
            } 
          } 
        } else {
          // When permissions are missing, the request is made and nothing else happens on this
          // tap.
          activity.requestAppPermissions();
        } 
        return;
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public final LocMainActivity activity;
}
