/*
 * Click handler that toggles select-all for the fragment's app list. The select-all icon's tag
 * stores the current state. If the tag holds the selected drawable, the icon and tag switch to
 * unselected and a SelectAllController is built with false. Otherwise both switch to selected and
 * the controller gets true.
 */
package app.history.sent;

import android.view.View;

import com.bumptech.glide.Glide;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener{
    public final HisSentAppFrag activity;

        public SelectClickListener(HisSentAppFrag activity){
            this.activity=activity;
        }

        @Override
        public final void onClick(View view) {
            HisSentAppFrag activity = this.activity;
            int defaultMode = HisSentAppFrag.firstLoad;
            Intrinsics.checkNotNullParameter(activity, "this$0");

            try {
                SelectAllController controller;
                // areEqual accepts a null tag. Any tag other than the selected drawable id,
                // including none, counts as unselected, so the first tap selects.
                if (Intrinsics.areEqual(activity.getSentApSelectAll().getTag(), R.drawable.locselected_ico)) {
                    activity.getSentApSelectAll().setTag(R.drawable.locunselected_ico);
                    // Glide loads the unselected drawable into the same view whose tag was just
                    // changed, keeping the icon and tag in step.
                    Glide.with(activity.getFinalContext()).load(R.drawable.locunselected_ico).into(activity.getSentApSelectAll());
                    controller = new SelectAllController(activity, false);
                } else {
                    Glide.with(activity.getFinalContext()).load(R.drawable.locselected_ico).into(activity.getSentApSelectAll());
                    activity.getSentApSelectAll().setTag(R.drawable.locselected_ico);
                    controller = new SelectAllController(activity, true);
                }

                // selectAll runs for either branch. Any exception from the icon update or from
                // selectAll is swallowed without logging.
                controller.selectAll();
            } catch (Exception ignored) {
            }

        }
    }
