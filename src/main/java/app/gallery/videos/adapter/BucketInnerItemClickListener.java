/*
 * Flips the `selected` flag of one bucket in an `ExpandableVideoAdapter` when its view is clicked.
 * It then passes that bucket's files and the new state to the adapter's `selectionListener`.
 * Clicks are ignored while `VideoBucketFragment.isReady` is false.
 */
package app.gallery.videos.adapter;

import android.util.Log;
import android.view.View;

import app.dorratro.fragment.VideoBucketFragment;
import app.filelist.bucket.AudioBucket;
import app.gallery.listeners.callback.ExpandCallback;

public final class BucketInnerItemClickListener implements View.OnClickListener {
    /**
     * Index into `adapter.buckets`, fixed when the listener is made; the click acts on whatever
     * bucket sits there at that moment.
     */
    public final int position;
    public final ExpandableVideoAdapter adapter;

    public BucketInnerItemClickListener(int position, ExpandableVideoAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        ExpandableVideoAdapter expandableVideoAdapter = this.adapter;
        Log.i("totalDoneSize", "bucketItemClicked: inside Click position  " + i + " ");
        if (VideoBucketFragment.isReady) {
            ExpandCallback expandCallback;
            boolean z;
            // The flag is flipped before the listener is checked, so the bucket's state changes
            // even when `selectionListener` is null and nobody is told.
            if (expandableVideoAdapter.buckets.get(i).selected) {
                AudioBucket audioBucket = expandableVideoAdapter.buckets.get(i);
                z = false;
                audioBucket.selected = false;
                expandCallback = expandableVideoAdapter.selectionListener;
                if (expandCallback == null) {
                    return;
                }
            } else {
                AudioBucket audioBucket = expandableVideoAdapter.buckets.get(i);
                z = true;
                audioBucket.selected = true;
                expandCallback = expandableVideoAdapter.selectionListener;
                if (expandCallback == null) {
                    return;
                }
            }
            // `z` is the new state: a bucket that was unselected sends true along with its file
            // list.
            expandCallback.onBucketItemClicked(i, expandableVideoAdapter.buckets.get(i).files, z);
        }
    }
}
