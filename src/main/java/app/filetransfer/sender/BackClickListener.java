package app.filetransfer.sender;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Back button handler in three stages: close the search if it is open, then act on nested
 * fragments, then show a dialog or finish.
 */
public final class BackClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    @Override
    public final void onClick(View view) {
        LocSendActivity activity = this.activity;
        int mode = LocSendActivity.defaultMode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // While the search area is visible, back only closes the search and resets its text,
            // keyboard and results.
            int visibility = ((RelativeLayout) activity.findCachedView(R.id.searchArea)).getVisibility();
            boolean popped = false;
            if (visibility == View.VISIBLE) {
                ((RelativeLayout) activity.findCachedView(R.id.searchArea)).setVisibility(View.GONE);
                ((RelativeLayout) activity.findCachedView(R.id.mainArea)).setVisibility(View.VISIBLE);
                activity.getSearchEditText().getText().clear();
                activity.hideKeyboard();
                activity.searchResults.clear();
                activity.setupSearchList();
            } else {
                d.o.b.c0 fragmentManager = activity.t();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                // Every fragment passing the check is handled, so one press can act on several
                // child managers. popped records whether any of them did.
                for (d.o.b.m fragment : fragmentManager.O()) {
                    if (fragment.W()) {
                        Log.i("backEntry", "onBackPressed: back parent visible ");
                        d.o.b.c0 childManager = fragment.x();
                        Intrinsics.checkNotNullExpressionValue(childManager, "frag.childFragmentManager");
                        if (childManager.L() > 0) {
                            Log.i("backEntry", "onBackPressed: back child  " + childManager.L() + " ");
                            childManager.a0();
                            popped = true;
                        }
                    }
                }
                // Any child handling ends this press. Otherwise send-more mode finishes at once,
                // and normal mode with items selected shows showBackDialog instead of finishing.
                if (activity.isSendMore) {
                    if (popped) {
                        return;
                    }
                } else {
                    if (popped) {
                        return;
                    }
                    if (activity.selectedItems.size() > 0) {
                        activity.showBackDialog();
                        return;
                    }
                }
                activity.finish();
            }
        } catch (Exception unused) {
        }
    }

    public BackClickListener(LocSendActivity activity) {
        this.activity = activity;
    }
}
