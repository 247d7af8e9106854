/*
 * Click handler that flips the send hint text between shown and gone on each click.
 */
package app.filetransfer.sender;

import android.view.View;
import android.widget.TextView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocScanActivity;

public final class SendHintToggleListener implements View.OnClickListener {
    public final LocScanActivity activity;

    public SendHintToggleListener(LocScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only VISIBLE counts as shown, so a hint that is INVISIBLE is made visible by the next
        // click rather than hidden.
        int visibility = ((TextView) activity.findCachedViewById(R.id.sendClickMeText)).getVisibility();
        ((TextView) activity.findCachedViewById(R.id.sendClickMeText))
                .setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
