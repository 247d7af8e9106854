package app.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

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
        FileItem item = files.get(position);
        holder.name.setText(item.name);
        holder.size.setText(item.mimeType);
        holder.selected.setImageResource(item.selected ? R.drawable.locselected_ico : R.drawable.locunselected_ico);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (filesClickInterface != null && pos != RecyclerView.NO_POSITION) {
                filesClickInterface.onItemCheckChanged(pos, files, !files.get(pos).selected);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (filesClickInterface != null && pos != RecyclerView.NO_POSITION) {
                filesClickInterface.openFile(files.get(pos).path);
            }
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

        FileHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fileName);
            size = itemView.findViewById(R.id.fileSize);
            selected = itemView.findViewById(R.id.fileSelected);
        }
    }
}
