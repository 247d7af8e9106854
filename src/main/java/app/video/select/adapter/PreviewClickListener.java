/*
 * Opens the video at a fixed position by passing its path to the adapter's preview callback when
 * the preview icon is tapped. bindVideoHolder attaches it to previewIcon; if the callback is null
 * or the lookup fails, the click has no effect.
 */
package app.video.select.adapter;

import android.view.View;

import app.callbacks.video.BucketCallback;

public final class PreviewClickListener implements View.OnClickListener {
    public final VideoAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        VideoAdapter adapter = this.adapter;
        int position = this.position;
        try {
            BucketCallback previewListener = adapter.previewListener;
            if (previewListener != null) {
                previewListener.openVideo(adapter.videos.get(position).path);
            }
        } catch (Exception unused) {
        }
    }

    public PreviewClickListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
