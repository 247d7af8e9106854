/*
 * On long press, hands the path of the video at the adapter's `fourthIndex` to its
 * `VideoCallback`. `fourthIndex` is read at press time, so later changes to it are followed.
 */
package app.gallery.videos.adapter;

import android.view.View;

import app.gallery.listeners.callback.VideoCallback;

public final class GridFourthIndexLongClickListener implements View.OnLongClickListener {
    public final GridVideoAdapter adapter;

    public GridFourthIndexLongClickListener(GridVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        GridVideoAdapter gridVideoAdapter = this.adapter;
        VideoCallback videoCallback = gridVideoAdapter.callback;
        if (videoCallback != null) {
            videoCallback.onVideoPathSelected(gridVideoAdapter.videos.get(gridVideoAdapter.fourthIndex).path);
        }
        // Returning true consumes the long press, so the plain click is not delivered as well.
        return true;
    }
}
