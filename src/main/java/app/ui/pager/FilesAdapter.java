/*
 * Shows a list of FileItem rows and passes row events to a FilesClickInterface. A tap asks for the
 * opposite of the row's tick, and a long press asks to open the row's path. bindRow is static, so
 * another adapter can reuse the same layout and holder with its own tap and long-press actions.
 * Neither action changes the list itself: the receiver decides what to change and what to redraw.
 */
package app.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import app.filelist.model.FileItem;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Rows of the files tab's nested list: name, size text and a tick. A tap on a row flips its tick
 * through the fragment; a long press opens the file.
 */
public final class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.FileHolder> {

    public interface FilesClickInterface {
        void onItemCheckChanged(int position, ArrayList<FileItem> files, boolean isChecked);

        void openFile(String path);
    }

    public final ArrayList<FileItem> files;
    public final Context context;
    /**
     * This is set after construction; while it is null, taps and long presses on rows do nothing.
     */
    public FilesClickInterface filesClickInterface;

    public FilesAdapter(ArrayList<FileItem> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(LayoutInflater.from(context).inflate(R.layout.locfiles_adapterrow, parent, false));
    }

    @Override
    public void onBindViewHolder(FileHolder holder, int position) {
        bindRow(holder, files.get(position), pos -> {
            if (filesClickInterface != null) {
                // The flag is read from the list at tap time, so the callback gets the opposite of
                // the current tick, for example true for an unticked row.
                filesClickInterface.onItemCheckChanged(pos, files, !files.get(pos).selected);
            }
        }, pos -> {
            if (filesClickInterface != null) {
                filesClickInterface.openFile(files.get(pos).path);
            }
        });
    }

    /** Binds a row: name, size text and tick; a tap hands its position to tap, a long press to open. */
    public static void bindRow(FileHolder holder, FileItem item, IntConsumer tap, IntConsumer open) {
        holder.name.setText(item.name);
        holder.size.setText(item.mimeType);
        holder.selected.setImageResource(item.selected ? R.drawable.locselected_ico : R.drawable.locunselected_ico);
        holder.itemView.setOnClickListener(v -> {
            // The position is taken when the row is tapped, not when it was bound, because rows
            // can move after binding. NO_POSITION, for a row being removed or not yet laid out, is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                tap.accept(pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                open.accept(pos);
            }
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public static final class FileHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView size;
        final ImageView selected;

        public FileHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fileName);
            size = itemView.findViewById(R.id.fileSize);
            selected = itemView.findViewById(R.id.fileSelected);
        }
    }
}
