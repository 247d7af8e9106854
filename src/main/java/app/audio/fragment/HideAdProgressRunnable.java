package app.audio.fragment;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * This runnable hides the ad progress views while the host activity is still alive
 */
public final class HideAdProgressRunnable implements Runnable {
    public final RefreshAudioListState owner;

    @Override
    public final void run() {
        RefreshAudioListState owner = this.owner;
        // getActivity() is called again below, and only that second result is checked for null.
        if (owner.activity.getActivity() != null) {
            Activity activity = owner.activity.getActivity();
            Boolean finishing;
            if (activity == null) {
                finishing = null;
            } else {
                finishing = activity.isFinishing();
            }
            if (!finishing) {
                // 8 is View.GONE, so the views are removed from layout as well as hidden.
                owner.activity.findCachedView(R.id.adProgressView).setVisibility(8);
                ((RelativeLayout) owner.activity.findCachedView(R.id.progressBarAdRel)).setVisibility(8);
                ((ProgressBar) owner.activity.findCachedView(R.id.progressBarAd)).setVisibility(8);
                // Set only after the views are hidden. It is skipped when the activity is gone or
                // finishing.
                AudioListFragment.firstLoad = true;
            }
        }
    }

    public HideAdProgressRunnable(RefreshAudioListState owner) {
        this.owner = owner;
    }
}
