/*
 * Opens or collapses one bucket group of an `ExpandableVideoAdapter` on click. It flips the
 * bucket's `expanded` flag and reports the change to the adapter's `videoListener`. Nothing
 * happens while `VideoBucketFragment.isReady` is false.
 */
package app.gallery.videos.adapter;

import android.util.Log;
import android.view.View;

import app.dorratro.fragment.VideoBucketFragment;
import app.filelist.bucket.AudioBucket;
import app.gallery.listeners.callback.VideoBucketCallback;

public final class BucketItemClickListener implements View.OnClickListener {
    /**
     * Index into `adapter.buckets` captured at creation; the click toggles whatever bucket is at
     * that index when it fires.
     */
    public final int position;
    public final ExpandableVideoAdapter adapter;

    public BucketItemClickListener(int position, ExpandableVideoAdapter adapter) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.position;
        ExpandableVideoAdapter expandableVideoAdapter = this.adapter;
        Log.i("totalDoneSize", "bucketItemClicked: position click  " + i + " ");
        if (VideoBucketFragment.isReady) {
            VideoBucketCallback videoBucketCallback;
            boolean z;
            // The flag changes before the null check, so a missing `videoListener` leaves the
            // bucket flipped but unreported.
            if (expandableVideoAdapter.buckets.get(i).expanded) {
                AudioBucket audioBucket = expandableVideoAdapter.buckets.get(i);
                z = false;
                audioBucket.expanded = false;
                videoBucketCallback = expandableVideoAdapter.videoListener;
                if (videoBucketCallback == null) {
                    return;
                }
            } else {
                AudioBucket audioBucket = expandableVideoAdapter.buckets.get(i);
                z = true;
                audioBucket.expanded = true;
                videoBucketCallback = expandableVideoAdapter.videoListener;
                if (videoBucketCallback == null) {
                    return;
                }
            }
            // The new state comes first, then the position: a collapsed bucket at index 2 yields
            // (true, 2).
            videoBucketCallback.onGroupExpandChanged(z, i);
        }
    }
}
