/*
 * Binds a shared audio list in two view types: nameless placeholder items get a loading row, all
 * others an AudioHolder. The adapter never changes a selection. A row tap passes the position, the
 * whole list and the opposite of the current flag to locAudioClickFace, which must update the item
 * and notify. Both tap handlers read the position when tapped.
 */
package app.audio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.ArrayList;

import app.filelist.model.FileItem;
import app.interfaces.listeners.LocAudioClickFace;

/**
 * Rows of the send picker's audio list; a nameless item is the paging placeholder. A tap on the
 * row flips its selection through LocAudioClickFace, a tap on the play icon opens the audio.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. The owner adds pages and placeholders to this list, so its notify calls
     * must follow each change.
     */
    public final ArrayList<FileItem> audios;
    public final Context context;
    /**
     * A public field set by the owner. While it is null, both kinds of tap are ignored.
     */
    public LocAudioClickFace locAudioClickFace;

    public AudioListAdapter(ArrayList<FileItem> audios, Context context) {
        this.audios = audios;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty name gives type 1. onCreateViewHolder maps 0 to AudioHolder and any other value
        // to the loading row.
        return audios.get(position).name.length() == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new AudioHolder(inflater.inflate(R.layout.locaudio_adapterrow, parent, false));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. It binds
        // nothing.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.locaudio_loading, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows have no views to fill.
        if (!(holder instanceof AudioHolder)) return;
        AudioHolder row = (AudioHolder) holder;
        FileItem item = audios.get(position);
        row.name.setText(item.name);
        // Holders are reused, so the icon is set on every bind in both states.
        row.selected.setImageResource(item.selected ? R.drawable.locselected_ico : R.drawable.locunselected_ico);
        row.itemView.setOnClickListener(v -> {
            // Read at tap time so a row moved by later inserts still reports its current item.
            // NO_POSITION while the row is being removed is skipped.
            int at = row.getBindingAdapterPosition();
            if (locAudioClickFace != null && at != RecyclerView.NO_POSITION) {
                locAudioClickFace.onAudioChecked(at, audios, !audios.get(at).selected);
            }
        });
        row.play.setOnClickListener(v -> {
            int at = row.getBindingAdapterPosition();
            if (locAudioClickFace != null && at != RecyclerView.NO_POSITION) {
                // The play icon passes only the path and leaves the selection untouched.
                locAudioClickFace.onAudioClick(audios.get(at).path);
            }
        });
    }

    static final class AudioHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView selected;
        final ImageView play;

        AudioHolder(View view) {
            super(view);
            name = view.findViewById(R.id.audioName);
            selected = view.findViewById(R.id.audioSelected);
            play = view.findViewById(R.id.audioPlay);
        }
    }
}
