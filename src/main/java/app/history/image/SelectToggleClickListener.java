/*
 * Toggles select-all on the sent-images screen. Each tap flips the select-all icon between its
 * selected and unselected drawables and hands the new state to SentImageSelector.
 */
package app.history.image;

import android.view.View;

import com.bumptech.glide.Glide;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectToggleClickListener implements View.OnClickListener {
    public final HisSentImageFragment owner;

    public SelectToggleClickListener(HisSentImageFragment hisSentImageFragment) {
        this.owner = hisSentImageFragment;
    }

    @Override
    public final void onClick(View view) {
        HisSentImageFragment owner = this.owner;
        try {
            SentImageSelector selectAll;
            // The icon's tag holds the drawable currently shown.
            if (Intrinsics.areEqual(owner.getRecImgSelectAll().getTag(), R.drawable.locselected_ico)) {
                owner.getRecImgSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
                Glide.with(owner.getFinalContext()).load(R.drawable.locunselected_ico).into(owner.getRecImgSelectAll());
                selectAll = new SentImageSelector(owner, false);
            } else {
                Glide.with(owner.getFinalContext()).load(R.drawable.locselected_ico).into(owner.getRecImgSelectAll());
                owner.getRecImgSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
                selectAll = new SentImageSelector(owner, true);
            }
            // The selector gets true when the icon has just turned selected and false when it
            // turned unselected; errors are swallowed with no feedback.
            selectAll.selectAll();
        } catch (Exception e) {
        }
    }
}
