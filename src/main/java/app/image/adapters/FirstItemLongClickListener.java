/*
 * On long press, reads the adapter's firstPosition at that moment, not at construction, and passes
 * that image's path to the selection listener. It returns true so the long press is consumed and
 * no ordinary click follows.
 */
package app.image.adapters;

import android.view.View;

import app.image.listeners.ImageAdapterListener;

public final class FirstItemLongClickListener implements View.OnLongClickListener {
    public final ImageGridAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        ImageGridAdapter owner = this.owner;
        ImageAdapterListener imageAdapterListener = owner.selectionListener;
        if (imageAdapterListener != null) {
            imageAdapterListener.onImagePathClicked(owner.images.get(owner.firstPosition).path);
        }
        return true;
    }

    public FirstItemLongClickListener(ImageGridAdapter imageGridAdapter) {
        this.owner = imageGridAdapter;
    }
}
