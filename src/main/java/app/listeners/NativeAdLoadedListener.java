/*
 * Reacts to a loaded native ad by showing it in the main activity's template view and hiding the
 * placeholder text that stood in its place.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final LocMainActivity activity;

    public NativeAdLoadedListener(LocMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        TemplateView templateView = (TemplateView) activity.findViewById(R.id.my_template);
        // Stores the looked-up view on the activity so the getter used on the next lines returns
        // this same template.
        activity.templateView = templateView;
        ((TextView) activity.findViewById(R.id.adPlaceText)).setVisibility(View.GONE);
        activity.getTemplateView().setVisibility(View.VISIBLE);
        activity.getTemplateView().setNativeAd(nativeAd);
    }
}
