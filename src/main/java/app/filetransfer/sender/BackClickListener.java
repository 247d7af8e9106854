/*
 * Handles a back tap on the send screen in three tiers. It first closes an open search panel.
 * Otherwise it pops the child back stacks of visible fragments. Only when nothing was popped does
 * it finish the activity, or ask through showBackDialog when items are picked outside send-more
 * mode. Any exception ends the handler silently.
 */
package app.filetransfer.sender;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocSendActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final LocSendActivity activity;

    @Override
    public final void onClick(View view) {
        LocSendActivity activity = this.activity;
        int mode = LocSendActivity.defaultMode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            int visibility = ((RelativeLayout) activity.findViewById(R.id.searchArea)).getVisibility();
            boolean popped = false;
            // Closing search resets the text, the keyboard and searchResults together, so
            // reopening search starts from an empty result list instead of stale matches.
            if (visibility == View.VISIBLE) {
                ((RelativeLayout) activity.findViewById(R.id.searchArea)).setVisibility(View.GONE);
                ((RelativeLayout) activity.findViewById(R.id.mainArea)).setVisibility(View.VISIBLE);
                activity.getSearchEditText().getText().clear();
                activity.hideKeyboard();
                activity.searchResults.clear();
                activity.setupSearchList();
            } else {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                // Each visible fragment that has child entries loses exactly one of them; with two
                // such fragments, both pop in one tap and popped is true.
                for (Fragment fragment : fragmentManager.getFragments()) {
                    if (fragment.isVisible()) {
                        Log.i("backEntry", "onBackPressed: back parent visible ");
                        FragmentManager childManager = fragment.getChildFragmentManager();
                        Intrinsics.checkNotNullExpressionValue(childManager, "frag.childFragmentManager");
                        if (childManager.getBackStackEntryCount() > 0) {
                            Log.i("backEntry", "onBackPressed: back child  " + childManager.getBackStackEntryCount() + " ");
                            childManager.popBackStackImmediate();
                            popped = true;
                        }
                    }
                }
                // In send-more mode the selection is not guarded, so with nothing popped the
                // activity finishes without the dialog; otherwise a non-empty selectedItems shows
                // the dialog instead of finishing.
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
