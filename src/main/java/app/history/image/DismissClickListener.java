/*
 * Click listener that closes RecentImagesFragment's delete dialog without starting any deletion.
 */
package app.history.image;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final RecentImagesFragment owner;

    @Override
    public final void onClick(View view) {
        RecentImagesFragment owner = this.owner;
        int i = RecentImagesFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.getDelAlertDialog().dismiss();
    }

    public DismissClickListener(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }
}
