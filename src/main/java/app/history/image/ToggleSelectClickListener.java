/*
 * Click listener that toggles select-all for RecentImagesFragment. The select-all icon's tag holds
 * the drawable id on display, and that tag is the state: a tap flips the tag and icon, then runs
 * SelectAllHelper with the new state.
 */
package app.history.image;

import android.view.View;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

public final class ToggleSelectClickListener implements View.OnClickListener {
    public final RecentImagesFragment owner;

    @Override
    public final void onClick(View view) {
        RecentImagesFragment owner = this.owner;
        int i = RecentImagesFragment.INITIAL_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
        try {
            // Only a tag equal to the selected icon counts as selected; a null or any other tag,
            // as on the first tap, leads to select-all.
            if (kotlin.jvm.internal.Intrinsics.areEqual(owner.getRecImgSelectAll().getTag(), Integer.valueOf(R.drawable.locselected_ico))) {
                owner.getRecImgSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
                com.bumptech.glide.Glide.with(owner.getFinalContext()).load(R.drawable.locunselected_ico).into(owner.getRecImgSelectAll());
                // Deselect all, then return so the select branch below is skipped.
                new SelectAllHelper(owner, false).selectAll();
                return;
            }
            // Select branch: the icon and tag change before the helper selects every item.
            com.bumptech.glide.Glide.with(owner.getFinalContext()).load(R.drawable.locselected_ico).into(owner.getRecImgSelectAll());
            owner.getRecImgSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            new SelectAllHelper(owner, true).selectAll();
        } catch (Exception e) {
        }
    }

    public ToggleSelectClickListener(RecentImagesFragment recentImagesFragment) {
        this.owner = recentImagesFragment;
    }
}
