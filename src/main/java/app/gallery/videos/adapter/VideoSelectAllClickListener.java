/*
 * Toggles the select-all state of the date group a row belongs to, found through the row's
 * `FileItem` `category`. It also updates the button label and tells the `BucketCallback`. It runs
 * only once `VideosFragment.firstLoad` is true, and any exception is discarded.
 */
package app.gallery.videos.adapter;

import android.view.View;

import app.gallery.videos.adapter.VideoDateAdapter.VideoItemViewHolder;
import app.dorratro.fragment.VideosFragment;
import app.gallery.listeners.callback.BucketCallback;

public final class VideoSelectAllClickListener implements View.OnClickListener {
    public final VideoDateAdapter adapter;
    public final int position;
    public final VideoItemViewHolder holder;

    public VideoSelectAllClickListener(VideoDateAdapter adapter, int position, VideoItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        VideoDateAdapter videoDateAdapter = this.adapter;
        int i = this.position;
        VideoItemViewHolder videoItemViewHolder = this.holder;
        try {
            if (VideosFragment.firstLoad) {
                // Every lookup goes through the video's `category`, so the button in any row of a
                // group acts on the same `TransferInfo`.
                if (videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).selected) {
                    // Unselecting resets the group's `index` to 0.
                    videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).index = 0;
                    videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).selected = false;
                    videoItemViewHolder.selectAllText.setText("Select All");
                    BucketCallback bucketCallback = videoDateAdapter.listener;
                    if (bucketCallback != null) {
                        // The callback receives the row position, not the category, together with
                        // both lists.
                        bucketCallback.onDateSelectionChanged(i, videoDateAdapter.videos, videoDateAdapter.dateItems, false);
                    }
                } else {
                    // Selecting sets `index` to the group's `count`: a group with `count` 5 gets
                    // `index` 5.
                    videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).index = videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).count;
                    // The label changes before the callback, so it updates even when no listener
                    // is set.
                    videoItemViewHolder.selectAllText.setText("Unselect All");
                    videoDateAdapter.dateItems.get(videoDateAdapter.videos.get(i).category).selected = true;
                    BucketCallback bucketCallback = videoDateAdapter.listener;
                    if (bucketCallback != null) {
                        bucketCallback.onDateSelectionChanged(i, videoDateAdapter.videos, videoDateAdapter.dateItems, true);
                    }
                }
            }
        } catch (Exception unused) {
        }
    }
}
