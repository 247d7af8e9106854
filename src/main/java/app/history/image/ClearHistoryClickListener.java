/*
 * Click listener that starts deletion in a new DeleteTaskScope and closes RecentImagesFragment's
 * delete dialog.
 */
package app.history.image;

import android.view.View;

import app.coroutines.util.FileUtils;

public final class ClearHistoryClickListener implements View.OnClickListener {
    public final RecentImagesFragment owner;

    @Override
    public final void onClick(View view) {
        RecentImagesFragment owner = this.owner;
        int i = RecentImagesFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        DeleteTaskScope scope = new DeleteTaskScope(owner);
        // The returned job is kept on the scope for cancelling; the dialog is dismissed straight
        // after launch without waiting for deletion to end.
        scope.job = FileUtils.launch(scope, null, 0, new DeleteTaskCoroutine(scope, null), 3, null);
        owner.getDelAlertDialog().dismiss();
    }

    public ClearHistoryClickListener(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }
}
