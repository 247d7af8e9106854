/*
 * Handles a tap on a video thumbnail by asking the adapter's select listener to flip that item. It
 * passes the position, the full video list, the item's path and the inverse of its current
 * selected flag. The flag is not changed here, so the listener must update it and rebind the row
 * before the icons change.
 */
package app.video.select.adapter;

import android.view.View;

public final class VideoSelectClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        VideoAdapter adapter = this.adapter;
        int position = this.position;
        try {
            if (adapter.videos.get(position).selected) {
                VideoAdapter.SelectListener listener = adapter.selectListener;
                if (listener == null) {
                    return;
                }
                listener.onItemSelected(position, adapter.videos, adapter.videos.get(position).path, false);
            } else {
                VideoAdapter.SelectListener listener = adapter.selectListener;
                if (listener == null) {
                    return;
                }
                listener.onItemSelected(position, adapter.videos, adapter.videos.get(position).path, true);
            }
        } catch (Exception unused) {
        }
    }

    public VideoSelectClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
