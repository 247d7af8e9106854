/*
 * Handles the confirm button of the sent-images delete dialog: it launches SentDeleteStarter in a
 * fresh ActivityScopeHolder, keeps the returned Job on that holder, and then dismisses the dialog.
 */
package app.history.image;

import android.view.View;

import app.coroutines.util.FileUtils;

public final class ConfirmClickListener implements View.OnClickListener {
    public final HisSentImageFragment owner;

    public ConfirmClickListener(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }

    @Override
    public final void onClick(View view) {
        HisSentImageFragment owner = this.owner;
        ActivityScopeHolder scope = new ActivityScopeHolder(owner);
        scope.job = FileUtils.launch(scope, null, 0, new SentDeleteStarter(scope, null), 3, null);
        owner.getDelAlertDialog().dismiss();
    }
}
