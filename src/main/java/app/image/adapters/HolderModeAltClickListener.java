/*
 * Forwards a click on a grid cell to the adapter's toggleSelection with the bound holder, this
 * listener's fixed position and the adapter's secondPosition. The position is captured at
 * construction, while secondPosition is read at click time, so the two values can come from
 * different binds.
 */
package app.image.adapters;

import android.view.View;

public final class HolderModeAltClickListener implements View.OnClickListener {
    public final ImageGridAdapter.GridViewHolder holder;
    public final int position;
    public final ImageGridAdapter owner;

    @Override
    public final void onClick(View view) {
        ImageGridAdapter imageGridAdapter = this.owner;
        ImageGridAdapter.GridViewHolder gridViewHolder = this.holder;
        int position = this.position;
        imageGridAdapter.toggleSelection(gridViewHolder, position, imageGridAdapter.secondPosition);
    }

    public HolderModeAltClickListener(ImageGridAdapter imageGridAdapter, ImageGridAdapter.GridViewHolder gridViewHolder, int position) {
        this.owner = imageGridAdapter;
        this.holder = gridViewHolder;
        this.position = position;
    }
}
