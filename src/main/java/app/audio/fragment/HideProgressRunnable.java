/*
 * Hides the fragment's progress and ad-progress views while the host activity is still alive, then
 * raises the fragment's static isRunning flag. It reaches the fragment through an AlbumScope,
 * whose activity field must already be set.
 */
package app.audio.fragment;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class HideProgressRunnable implements Runnable {

    public final AlbumScope scope;

    public HideProgressRunnable(AlbumScope albumScope) {
        this.scope = albumScope;
    }

    @Override
    public final void run() {
        AlbumScope albumScope = this.scope;
        Intrinsics.checkNotNullParameter(albumScope, "this$0");
        LocAudioFragment fragment = albumScope.activity;
        // An unset activity throws before isRunning is touched. A detached fragment, with no host
        // activity, skips the view changes but still sets isRunning.
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else if (fragment.getActivity() != null) {
            LocAudioFragment fragment2 = albumScope.activity;
            if (fragment2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            Activity hostActivity = fragment2.getActivity();
            Boolean finishing = hostActivity == null ? null : hostActivity.isFinishing();
            Intrinsics.checkNotNull(finishing);
            // Views are only touched while the activity is not finishing, so a closing screen
            // leaves them as they are.
            if (!finishing) {
                // Each view is set to 8, View.GONE, which hides it and frees its layout space. The
                // casts throw ClassCastException if the ids resolve to other view types.
                LocAudioFragment fragment3 = albumScope.activity;
                if (fragment3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                ((RelativeLayout) fragment3.findCachedView(R.id.progressBarRel)).setVisibility(8);
                LocAudioFragment fragment4 = albumScope.activity;
                if (fragment4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                ((ProgressBar) fragment4.findCachedView(R.id.progressBarAd)).setVisibility(8);
                LocAudioFragment fragment5 = albumScope.activity;
                if (fragment5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                fragment5.findCachedView(R.id.adBucketProgressView).setVisibility(8);
            }
        }
        // Runs whether or not the views were hidden, as long as activity was set.
        LocAudioFragment.isRunning = true;
    }
}
