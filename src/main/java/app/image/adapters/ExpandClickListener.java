/*
 * Handles a tap on an image row of ImageDateAdapter by showing or hiding the row's selected icon
 * and reporting the new check state to the adapter's selection listener, together with the whole
 * image and date lists. The image's selected flag is only read here and never written, so the
 * listener has to update it. All work waits for ImagesFragment.firstLoad, and exceptions raised
 * inside are caught and dropped.
 */
package app.image.adapters;

import android.util.Log;
import android.view.View;

import app.listeners.image.ImageSelectListener;
import app.image.bucket.ImagesFragment;

public final class ExpandClickListener implements View.OnClickListener {
    public final ImageDateAdapter.ImageItemHolder holder;
    public final int position;
    public final ImageDateAdapter owner;

    @Override
    public final void onClick(View view) {
        ImageDateAdapter imageDateAdapter = this.owner;
        int position = this.position;
        ImageDateAdapter.ImageItemHolder imageItemHolder = this.holder;
        try {
            if (ImagesFragment.firstLoad) {
                Log.i("checkDash", "populateItemRows: " + imageDateAdapter.images.size());
                if (imageDateAdapter.images.get(position).selected) {
                    // 8 is View.GONE; the icon is hidden before the listener is told the item is
                    // now unchecked.
                    imageItemHolder.selectedIcon.setVisibility(8);
                    ImageSelectListener listener = imageDateAdapter.selectionListener;
                    if (listener != null) {
                        listener.onItemChecked(position, imageDateAdapter.images, imageDateAdapter.imagesDates, false);
                    }
                } else {
                    // 0 is View.VISIBLE, so an image that was not selected shows its check mark
                    // straight away.
                    imageItemHolder.selectedIcon.setVisibility(0);
                    ImageSelectListener listener = imageDateAdapter.selectionListener;
                    if (listener != null) {
                        listener.onItemChecked(position, imageDateAdapter.images, imageDateAdapter.imagesDates, true);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    public ExpandClickListener(ImageDateAdapter imageDateAdapter, int position, ImageDateAdapter.ImageItemHolder imageItemHolder) {
        this.owner = imageDateAdapter;
        this.position = position;
        this.holder = imageItemHolder;
    }
}
