/*
 * Flips the expanded flag of the bucket at a fixed position when its row is clicked, then tells
 * the adapter's image listener the new state through onGroupExpandChanged. Nothing happens while
 * LocImageFragment.firstLoad is false, and the flag changes even when no listener is attached.
 */
package app.image.adapters;

import android.util.Log;
import android.view.View;

import app.image.listeners.ImageSelectionListener;
import app.image.bucket.LocImageFragment;

public final class BucketClickListener implements View.OnClickListener {
    /**
     * The position is set at construction, so this listener always acts on the bucket that held
     * this index when it was created.
     */
    public final int position;
    public final ImageExpandableAdapter adapter;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        ImageExpandableAdapter adapter = this.adapter;
        Log.i("totalDoneSize", "bucketItemClicked: position click  " + position + " ");
        if (LocImageFragment.firstLoad) {
            if (adapter.buckets.get(position).expanded) {
                adapter.buckets.get(position).expanded = false;
                ImageSelectionListener listener = adapter.imageListener;
                if (listener == null) {
                    return;
                }
                listener.onGroupExpandChanged(false, position);
                return;
            }
            adapter.buckets.get(position).expanded = true;
            ImageSelectionListener listener = adapter.imageListener;
            if (listener == null) {
                return;
            }
            listener.onGroupExpandChanged(true, position);
        }
    }

    public BucketClickListener(int position, ImageExpandableAdapter imageExpandableAdapter) {
        this.position = position;
        this.adapter = imageExpandableAdapter;
    }
}
