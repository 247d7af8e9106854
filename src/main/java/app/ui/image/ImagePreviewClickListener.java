/*
 * Handles taps on an image row's preview icon by reading the item at the position captured at bind
 * time from the adapter's images list. It hands that item's path to the adapter's
 * imageSelectListener through onImageClick, or does nothing if that listener is unset.
 */
package app.ui.image;

import android.view.View;

import app.listeners.image.ImageSelectListener;

public final class ImagePreviewClickListener implements View.OnClickListener {

    public final ImageListAdapter adapter;
    public final int position;

    public ImagePreviewClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        ImageListAdapter imageListAdapter = this.adapter;
        int position = this.position;
        try {
            ImageSelectListener listItemClickListener = imageListAdapter.imageSelectListener;
            if (listItemClickListener != null) {
                listItemClickListener.onImageClick(imageListAdapter.images.get(position).path);
            }
        } catch (Exception ignored) {
        }
    }
}
