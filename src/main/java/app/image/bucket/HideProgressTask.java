/*
 * Runnable posted with a RefreshImageTask that takes the fragment's loading indicators off screen
 * once the image data is ready.
 */
package app.image.bucket;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Hides the three progress views and resets ImagesFragment.firstLoad. It does this only while getActivity()
 * is non-null and not finishing.
 */
public final class HideProgressTask implements Runnable {
    public final RefreshImageTask fragment;

    public HideProgressTask(RefreshImageTask refreshImageTask) {
        this.fragment = refreshImageTask;
    }

    @Override
    public final void run() {
        RefreshImageTask task = fragment;
        if (task.activity.getActivity() != null) {
            Activity activity = task.activity.getActivity();
            Boolean finishing;
            if (activity == null) {
                finishing = null;
            } else {
                finishing = activity.isFinishing();
            }
            if (!finishing) {
                // 8 is View.GONE, so the three views stop taking layout space rather than just
                // turning invisible.
                task.activity.findCachedViewById(R.id.imgProgressView).setVisibility(8);
                ((RelativeLayout) task.activity.findCachedViewById(R.id.progressBarImgRel)).setVisibility(8);
                ((ProgressBar) task.activity.findCachedViewById(R.id.progressBarImg)).setVisibility(8);
                // firstLoad is static on ImagesFragment, so this reset is seen by every instance,
                // not just the one reached through the task.
                ImagesFragment.firstLoad = true;
            }
        }
    }
}
