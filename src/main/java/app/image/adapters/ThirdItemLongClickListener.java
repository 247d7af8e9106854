/*
 * On long press, looks up the adapter's thirdPosition at that moment and hands the matching image
 * path to the selection listener through onImagePathClicked. Returning true consumes the press
 * even when the listener is null.
 */
package app.image.adapters;

import android.view.View;

import app.image.listeners.ImageAdapterListener;

public final class ThirdItemLongClickListener implements View.OnLongClickListener {
    public final ImageGridAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        ImageGridAdapter imageGridAdapter = this.owner;
        ImageAdapterListener imageAdapterListener = imageGridAdapter.selectionListener;
        if (imageAdapterListener != null) {
            imageAdapterListener.onImagePathClicked(imageGridAdapter.images.get(imageGridAdapter.thirdPosition).path);
        }
        return true;
    }

    public ThirdItemLongClickListener(ImageGridAdapter imageGridAdapter) {
        this.owner = imageGridAdapter;
    }
}
