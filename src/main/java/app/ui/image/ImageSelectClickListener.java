/*
 * Handles taps on an image row's picture by asking the adapter's delete listener to flip the
 * item's selection. It reads the item at the position captured at bind time. It sends that
 * position, the whole images list, the item's path and the opposite of its current selected flag.
 * With no listener set, the tap does nothing.
 */
package app.ui.image;

import android.view.View;

public final class ImageSelectClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;
    public final int position;

    public ImageSelectClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        ImageListAdapter imageListAdapter = this.adapter;
        int position = this.position;
        try {
            // Example: an item with selected false sends true; the flag is not changed here, only
            // reported.
            if (imageListAdapter.images.get(position).selected) {
                ImageListAdapter.DeleteInterface deleteInterface = imageListAdapter.deleteListener;
                if (deleteInterface == null) {
                    return;
                }
                deleteInterface.onSelectionChanged(
                        position,
                        imageListAdapter.images,
                        imageListAdapter.images.get(position).path,
                        false
                );
            } else {
                ImageListAdapter.DeleteInterface deleteInterface = imageListAdapter.deleteListener;
                if (deleteInterface == null) {
                    return;
                }
                deleteInterface.onSelectionChanged(
                        position,
                        imageListAdapter.images,
                        imageListAdapter.images.get(position).path,
                        true
                );
            }
        } catch (Exception ignored) {
        }
    }
}
