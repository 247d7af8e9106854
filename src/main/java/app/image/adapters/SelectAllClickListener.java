/*
 * Toggles selection for a whole date group of ImageDateAdapter. The image at the fixed position
 * supplies a category, which indexes imagesDates. That group's selected flag and index counter are
 * flipped, the row's label is swapped, and onDateChecked reports the new state with both lists.
 * Nothing runs until ImagesFragment.firstLoad is true, and exceptions are caught and dropped.
 */
package app.image.adapters;

import android.view.View;

import app.listeners.image.ImageSelectListener;
import app.image.bucket.ImagesFragment;

public final class SelectAllClickListener implements View.OnClickListener {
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
                // The group's flag, not the image's, decides the direction: a set flag means the
                // group is being cleared, otherwise it is being filled.
                if (imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).selected) {
                    // The index, the flag and the label are all updated before the listener is
                    // told false, so the listener sees the finished model.
                    imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).index = 0;
                    imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).selected = false;
                    imageItemHolder.selectAllText.setText("Select All");
                    ImageSelectListener listener = imageDateAdapter.selectionListener;
                    if (listener != null) {
                        listener.onDateChecked(position, imageDateAdapter.images, imageDateAdapter.imagesDates, false);
                    }
                } else {
                    // Selecting copies count into index, so a group with count 5 ends with index
                    // 5; unselecting later puts it back to 0.
                    imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).index = imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).count;
                    imageItemHolder.selectAllText.setText("Unselect All");
                    imageDateAdapter.imagesDates.get(imageDateAdapter.images.get(position).category).selected = true;
                    ImageSelectListener listener = imageDateAdapter.selectionListener;
                    if (listener != null) {
                        listener.onDateChecked(position, imageDateAdapter.images, imageDateAdapter.imagesDates, true);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }

    public SelectAllClickListener(ImageDateAdapter imageDateAdapter, int position, ImageDateAdapter.ImageItemHolder imageItemHolder) {
        this.owner = imageDateAdapter;
        this.position = position;
        this.holder = imageItemHolder;
    }
}
