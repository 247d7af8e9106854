/*
 * Toggles the selected flag of the bucket at a fixed position in the adapter's bucket list when
 * its check view is tapped. It then reports the new state, along with that bucket's files, to the
 * adapter's item callback. Taps do nothing until LocImageFragment.firstLoad is true, and the flag
 * is flipped even when no callback is set.
 */
package app.image.adapters;

import android.util.Log;
import android.view.View;

import app.image.listeners.ImageItemCallback;
import app.image.bucket.LocImageFragment;

public final class BucketCheckListener implements View.OnClickListener {
    public final int position;
    public final ImageExpandableAdapter adapter;

    @Override
    public final void onClick(View view) {
        int position = this.position;
        ImageExpandableAdapter adapter = this.adapter;
        Log.i("totalDoneSize", "bucketItemClicked: inside Click position  " + position + " ");
        if (LocImageFragment.firstLoad) {
            // The current flag decides the direction: a bucket at false becomes true and the
            // callback gets true, and one at true goes back to false.
            if (adapter.buckets.get(position).selected) {
                adapter.buckets.get(position).selected = false;
                ImageItemCallback callback = adapter.imageItemListener;
                if (callback == null) {
                    return;
                }
                callback.onBucketItemClicked(position, adapter.buckets.get(position).files, false);
                return;
            }
            adapter.buckets.get(position).selected = true;
            ImageItemCallback callback = adapter.imageItemListener;
            if (callback == null) {
                return;
            }
            callback.onBucketItemClicked(position, adapter.buckets.get(position).files, true);
        }
    }

    public BucketCheckListener(int position, ImageExpandableAdapter imageExpandableAdapter) {
        this.position = position;
        this.adapter = imageExpandableAdapter;
    }
}
