/*
 * Handles a tap on a video thumbnail in `VideoDateAdapter`. It flips the row's selected badge on
 * screen and asks the adapter's `BucketCallback` to apply the change to the data. Taps are ignored
 * until `VideosFragment.firstLoad` is true.
 */
package app.gallery.videos.adapter;

import android.view.View;

import app.gallery.videos.adapter.VideoDateAdapter.VideoItemViewHolder;
import app.dorratro.fragment.VideosFragment;
import app.filelist.model.TransferInfo;
import app.filelist.model.FileItem;
import app.gallery.listeners.callback.BucketCallback;

import java.util.ArrayList;

public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoDateAdapter adapter;
    /**
     * Row index into both `videos` and `dateItems`, captured when the row was bound.
     */
    public final int position;
    public final VideoItemViewHolder holder;

    public VideoItemClickListener(VideoDateAdapter adapter, int position, VideoItemViewHolder holder) {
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
                boolean z = false;
                BucketCallback bucketCallback;
                ArrayList<FileItem> videos;
                ArrayList<TransferInfo> dateItems;
                // The current flag decides the direction; only the icon is changed here, and
                // `FileItem.selected` is left for the callback to update.
                if (videoDateAdapter.videos.get(i).selected) {
                    videoItemViewHolder.selectedIcon.setVisibility(8);
                    bucketCallback = videoDateAdapter.listener;
                    // With no listener the icon has already changed but nothing else follows.
                    if (bucketCallback == null) {
                        return;
                    }
                    videos = videoDateAdapter.videos;
                    dateItems = videoDateAdapter.dateItems;
                } else {
                    videoItemViewHolder.selectedIcon.setVisibility(0);
                    bucketCallback = videoDateAdapter.listener;
                    if (bucketCallback == null) {
                        return;
                    }
                    videos = videoDateAdapter.videos;
                    dateItems = videoDateAdapter.dateItems;
                    z = true;
                }
                // `z` is the requested new state: a tapped item that was selected sends false.
                bucketCallback.onVideoSelectionChanged(i, videos, dateItems, z);
            }
        } catch (Exception unused) {
        }
    }
}
