package app.ui.pager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.filelist.model.FileItem;
import app.filelist.updates.NestedFilesFragment;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Rows of one category of files: name, type and a tick. A tap flips the tick, for deleting in the
 * history's lists and for sending otherwise; a long press opens the file.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileHolder> {

    public interface FileOpenListener {
        void openFile(String filePath);
    }

    public interface FileSelectionListener {
        void onItemChecked(int position, ArrayList<FileItem> filesList, String imgPath, boolean isChecked);

        void onSingleItemChecked(int position, ArrayList<FileItem> arrayList, boolean isChecked);
    }

    private final ArrayList<FileItem> files;
    private final Context context;
    private FileOpenListener openListener;
    private FileSelectionListener selectionListener;
    private String currentFolder = "";

    public FileListAdapter(ArrayList<FileItem> files, Context context) {
        this.files = files;
        this.context = context;
    }

    public FileOpenListener getOpenListener() {
        return openListener;
    }

    public void setOpenListener(FileOpenListener openListener) {
        this.openListener = openListener;
    }

    public FileSelectionListener getSelectionListener() {
        return selectionListener;
    }

    public void setSelectionListener(FileSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public String getCurrentFolder() {
        return currentFolder;
    }

    public void setCurrentFolder(String currentFolder) {
        this.currentFolder = currentFolder;
    }

    public void addItems(List<FileItem> items) {
        int start = files.size();
        files.addAll(items);
        notifyItemRangeInserted(start, items.size());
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
            if (selectionListener == null || pos == RecyclerView.NO_POSITION) {
                return;
            }
            boolean checked = !files.get(pos).selected;
            if (NestedFilesFragment.Companion.isFromRecSent()) {
                selectionListener.onItemChecked(pos, files, files.get(pos).path, checked);
            } else {
                selectionListener.onSingleItemChecked(pos, files, checked);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (openListener != null && pos != RecyclerView.NO_POSITION) {
                openListener.openFile(files.get(pos).path);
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
