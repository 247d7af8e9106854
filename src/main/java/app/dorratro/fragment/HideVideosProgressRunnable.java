/*
 * Hides the video list's progress views from a Runnable. It reaches the VideosFragment through
 * ImageListFragment, which is a coroutine state holder and not a fragment. The flag it sets is
 * static, so it applies to every VideosFragment.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Runs only while activity.getActivity() returns an activity that is not finishing. Hides the progress views
 * and sets firstLoad.
 */
public final class HideVideosProgressRunnable implements Runnable {
    /**
     * The refresh state. Its lateinit activity must be set before run, or reading it throws.
     */
    public final ImageListFragment owner;

    public HideVideosProgressRunnable(ImageListFragment imageListFragment) {
        this.owner = imageListFragment;
    }

    @Override
    public final void run() {
        ImageListFragment imageListFragment = this.owner;
        Intrinsics.checkNotNullParameter(imageListFragment, "this$0");
        // getActivity() is read twice. If the second read returned null, finishing would stay null
        // and the checkNotNull below would throw instead of skipping.
        if (imageListFragment.activity.getActivity() != null) {
            Activity hostActivity = imageListFragment.activity.getActivity();
            Boolean finishing = null;
            if (hostActivity != null) {
                finishing = Boolean.valueOf(hostActivity.isFinishing());
            }
            Intrinsics.checkNotNull(finishing);
            if (!finishing.booleanValue()) {
                VideosFragment videosFragment = imageListFragment.activity;
                // 8 is View.GONE. A null from any cached lookup throws here.
                videosFragment.findCachedView(R.id.vdProgressView).setVisibility(8);
                VideosFragment videosFragment2 = imageListFragment.activity;
                ((RelativeLayout)videosFragment2.findCachedView(R.id.progressBarVdRel)).setVisibility(8);
                VideosFragment videosFragment3 = imageListFragment.activity;
                ((ProgressBar)videosFragment3.findCachedView(R.id.progressBarVd)).setVisibility(8);
                // SelectAllClickListener returns early while this is false, so select-all only
                // works after the progress views are hidden here.
                VideosFragment.firstLoad = true;
            }
        }
    }
}
