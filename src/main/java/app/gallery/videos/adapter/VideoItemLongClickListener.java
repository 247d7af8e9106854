/*
 * Passes the path of the long-pressed video row to the adapter's `BucketCallback.openVideo`. Any
 * exception in the lookup is discarded.
 */
package app.gallery.videos.adapter;

import android.view.View;

import app.gallery.listeners.callback.BucketCallback;

public final class VideoItemLongClickListener implements View.OnLongClickListener {
    public final VideoDateAdapter adapter;
    public final int position;

    public VideoItemLongClickListener(VideoDateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        VideoDateAdapter videoDateAdapter = this.adapter;
        int i = this.position;
        try {
            BucketCallback bucketCallback = videoDateAdapter.listener;
            if (bucketCallback != null) {
                bucketCallback.openVideo(videoDateAdapter.videos.get(i).path);
            }
        } catch (Exception unused) {
        }
        // Returning true consumes the long press even when the lookup failed or no listener is
        // set.
        return true;
    }
}
