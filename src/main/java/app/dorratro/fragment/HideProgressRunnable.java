/*
 * Hides the fragment's loading views once bucket loading has finished, then marks
 * VideoBucketFragment as ready. The views are changed only when the fragment is attached and its
 * host activity is not finishing. The static isReady flag is set in every case that does not
 * throw, even when nothing was hidden.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

public final class HideProgressRunnable implements Runnable {
    public final DorraTroAlbumState owner;

    @Override
    public final void run() {
        DorraTroAlbumState diffFileLoadState = this.owner;
        Intrinsics.checkNotNullParameter(diffFileLoadState, "this$0");
        androidx.fragment.app.Fragment fragment = diffFileLoadState.activity;
        // activity is a late-set property; reading it before it is assigned throws an
        // uninitialized-property exception instead of a NullPointerException.
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // A detached fragment has no host activity, so the view work is skipped and only the ready
        // flag is set.
        if (fragment.getActivity() != null) {
            androidx.fragment.app.Fragment activity1 = diffFileLoadState.activity;
            if (activity1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Activity hostActivity = activity1.getActivity();
            Boolean finishing;
            if (hostActivity == null) {
                finishing = null;
            } else {
                finishing = hostActivity.isFinishing();
            }
            // finishing is null only if getActivity() returns null on this second call.
            Intrinsics.checkNotNull(finishing);
            // A finishing host may have torn down its views, so they are left alone.
            if (!finishing) {
                VideoBucketFragment videoBucketFragment = diffFileLoadState.activity;
                if (videoBucketFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                ((RelativeLayout) videoBucketFragment.findViewCached(R.id.progressBarRel)).setVisibility(8);
                VideoBucketFragment videoBucketFragment2 = diffFileLoadState.activity;
                if (videoBucketFragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                ((ProgressBar) videoBucketFragment2.findViewCached(R.id.progressBarVd)).setVisibility(8);
                VideoBucketFragment videoBucketFragment3 = diffFileLoadState.activity;
                if (videoBucketFragment3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                videoBucketFragment3.findViewCached(R.id.vdBucketProgressView).setVisibility(8);
            }
        }
        // Set after the view work and outside both checks, so readers see ready = true even if the
        // fragment was detached.
        VideoBucketFragment.isReady = true;
    }

    public HideProgressRunnable(DorraTroAlbumState diffFileLoadState) {
        this.owner = diffFileLoadState;
    }
}
