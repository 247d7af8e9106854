/*
 * Toggles the fragment's select-all icon, then selects or unselects every image. The view's tag
 * holds the drawable id now shown, so comparing it with the selected icon tells which state to
 * leave. The icon and tag are swapped, and an ImageSelectController built from the fragment's
 * lists gets true to select or false to unselect before selectAll runs.
 */
package app.image.bucket;

import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.Objects;

// Select-all click listener
public final class ItemClickListener implements View.OnClickListener {
    public final ImagesFragment owner;

    @Override
    public final void onClick(View view) {
        Object tag = owner.getSelectAll().getTag();
        Integer selectedIcon = R.drawable.locselected_ico;
        ImageSelectController task;
        // Objects.equals copes with a missing tag; a null tag counts as unselected, so the first
        // click selects all.
        if (Objects.equals(tag, selectedIcon)) {
            Glide.with(owner).load(R.drawable.locunselected_ico).apply(owner.requestOptions).into(owner.getSelectAll());
            owner.getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            task = new ImageSelectController(owner, owner.allImages, owner.displayedImages, owner.dateList, owner.selectedImages, false);
        } else {
            owner.getSelectAll().setTag(selectedIcon);
            Glide.with(owner).load(selectedIcon).apply(owner.requestOptions).into(owner.getSelectAll());
            Log.i("inDash", "doInBackground:  selecttttt   ");
            task = new ImageSelectController(owner, owner.allImages, owner.displayedImages, owner.dateList, owner.selectedImages, true);
        }
        task.selectAll();
    }

    public ItemClickListener(ImagesFragment owner) {
        this.owner = owner;
    }
}
