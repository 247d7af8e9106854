/*
 * Click handler that closes search mode on the send screen: it hides the search area, shows the
 * main area, clears the query text, hides the keyboard, empties searchResults and rebuilds the
 * search list. An exception silently stops the remaining steps.
 */
package app.filetransfer.sender;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

public final class SendResetClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    public SendResetClickListener(LocSendActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onClick(View it) {
        LocSendActivity activity2 = this.activity;
        try {
            ((RelativeLayout) activity2.findViewById(R.id.searchArea)).setVisibility(8);
            ((RelativeLayout) activity2.findViewById(R.id.mainArea)).setVisibility(0);
            activity2.getSearchEditText().getText().clear();
            activity2.hideKeyboard();
            // Results are cleared first, so setupSearchList runs on an empty result list.
            activity2.searchResults.clear();
            activity2.setupSearchList();
        } catch (Exception e) {
        }
    }
}
