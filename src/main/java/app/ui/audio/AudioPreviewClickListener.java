/*
 * Handles taps on an audio row's preview area by reading the item at the stored position from the
 * adapter's list and passing its path to the adapter's preview listener, doing nothing when no
 * listener is set.
 */
package app.ui.audio;

import android.view.View;


public final class AudioPreviewClickListener implements View.OnClickListener {

    public final AudioListAdapter adapter;
    public final int position;

    public AudioPreviewClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        AudioListAdapter adapter = this.adapter;
        int position = this.position;
        try {
            app.interfaces.listeners.LocAudioClickFace audioClickListener = adapter.previewListener;
            if (audioClickListener != null) {
                audioClickListener.onAudioClick(adapter.audios.get(position).path);
            }
        } catch (Exception ignored) {
        }

    }
}
