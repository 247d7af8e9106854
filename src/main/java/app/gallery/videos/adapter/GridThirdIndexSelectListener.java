/*
 * Forwards a click on a grid cell to `GridVideoAdapter.toggleSelection`. The click passes the cell
 * position, which is used for the refresh, and the adapter's `thirdIndex`, which names the video
 * to toggle.
 */
package app.gallery.videos.adapter;

import android.view.View;

import app.gallery.videos.adapter.GridVideoAdapter.GridViewHolder;

public final class GridThirdIndexSelectListener implements View.OnClickListener {
    public final GridVideoAdapter adapter;
    public final GridViewHolder holder;
    public final int position;

    public GridThirdIndexSelectListener(GridVideoAdapter adapter, GridViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        GridVideoAdapter gridVideoAdapter = this.adapter;
        GridViewHolder gridViewHolder = this.holder;
        int i = this.position;
        // `thirdIndex` is looked up at click time rather than at bind time, so the toggled video
        // follows any later change to it.
        gridVideoAdapter.toggleSelection(gridViewHolder, i, gridVideoAdapter.thirdIndex);
    }
}
