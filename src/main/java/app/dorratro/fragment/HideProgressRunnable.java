package app.dorratro.fragment;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Hides the fragment's three progress views and then marks VideoBucketFragment ready.
 */
public final class HideProgressRunnable implements Runnable {
    public final DorraTroAlbumState owner;

    @Override
    public final void run() {
        DorraTroAlbumState diffFileLoadState = this.owner;
        g.j.b.d_2.e(diffFileLoadState, "this$0");
        d.o.b.m fragment = diffFileLoadState.activity;
        if (fragment == null) {
            g.j.b.d_2.k("activity");
            throw null;
        }
        // The views are touched only while the host activity exists and is not finishing.
        if (fragment.v() != null) {
            d.o.b.m activity1 = diffFileLoadState.activity;
            if (activity1 == null) {
                g.j.b.d_2.k("activity");
                throw null;
            }
            Activity hostActivity = activity1.v();
            Boolean finishing;
            if (hostActivity == null) {
                finishing = null;
            } else {
                finishing = hostActivity.isFinishing();
            }
            // finishing is null only if v() returns null on this second call.
            g.j.b.d_2.b(finishing);
            if (!finishing) {
                // 8 is View.GONE, so the views are removed from layout, not just made invisible.
                VideoBucketFragment videoBucketFragment = diffFileLoadState.activity;
                if (videoBucketFragment == null) {
                    g.j.b.d_2.k("activity");
                    throw null;
                }
                ((RelativeLayout) videoBucketFragment.findViewCached(R.id.progressBarRel)).setVisibility(8);
                VideoBucketFragment videoBucketFragment2 = diffFileLoadState.activity;
                if (videoBucketFragment2 == null) {
                    g.j.b.d_2.k("activity");
                    throw null;
                }
                ((ProgressBar) videoBucketFragment2.findViewCached(R.id.progressBarVd)).setVisibility(8);
                VideoBucketFragment videoBucketFragment3 = diffFileLoadState.activity;
                if (videoBucketFragment3 == null) {
                    g.j.b.d_2.k("activity");
                    throw null;
                }
                videoBucketFragment3.findViewCached(R.id.vdBucketProgressView).setVisibility(8);
            }
        }
        // This is reached even when the host is gone or finishing, so readiness does not depend on
        // the views being updated. A null activity field throws before this line.
        VideoBucketFragment.isReady = true;
    }

    public HideProgressRunnable(DorraTroAlbumState diffFileLoadState) {
        this.owner = diffFileLoadState;
    }
}
