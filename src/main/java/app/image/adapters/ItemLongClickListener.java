/*
 * Long-pressing an image row of ImageDateAdapter hands the path of the image at the fixed position
 * to the adapter's selection listener through onImageClick. Unlike the row's click handler, it
 * does not check ImagesFragment.firstLoad. If the lookup throws, the exception is caught and the
 * press still counts as consumed.
 */
package app.image.adapters;

import android.view.View;

import app.listeners.image.ImageSelectListener;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final ImageDateAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        ImageDateAdapter imageDateAdapter = this.owner;
        int position = this.position;
        try {
            ImageSelectListener imageSelectListener = imageDateAdapter.selectionListener;
            if (imageSelectListener != null) {
                imageSelectListener.onImageClick(imageDateAdapter.images.get(position).path);
            }
        } catch (Exception unused) {
        }
        return true;
    }

    public ItemLongClickListener(ImageDateAdapter imageDateAdapter, int position) {
        this.owner = imageDateAdapter;
        this.position = position;
    }
}
