/*
 * Handles taps on an audio row's select area by asking the adapter's delete listener to flip the
 * item's selection. It sends false for a selected item and true for an unselected one, along with
 * the position, the whole list and the item's path.
 */
package app.ui.audio;

import android.view.View;

public final class AudioSelectClickListener implements View.OnClickListener {

    public final AudioListAdapter adapter;
    public final int position;

    public AudioSelectClickListener(AudioListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;
        try {
            // Example: tapping an item whose selected flag is true sends isSelected false; the
            // flag itself is left unchanged here.
            if (adapter.audios.get(position).selected) {
                AudioListAdapter.DeleteInterface deleteInterface = adapter.deleteListener;
                if (deleteInterface == null) {
                    return;
                }
                deleteInterface.onSelectionChanged(
                        position,
                        adapter.audios,
                        adapter.audios.get(position).path,
                        false
                );
            } else {
                AudioListAdapter.DeleteInterface deleteInterface = adapter.deleteListener;
                if (deleteInterface == null) {
                    return;
                }
                deleteInterface.onSelectionChanged(position, adapter.audios, adapter.audios.get(position).path, true);
            }
        } catch (Exception ignored) {
        }
    }
}
