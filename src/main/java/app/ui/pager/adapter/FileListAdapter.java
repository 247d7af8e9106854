/*
 * Displays one category's FileItem list using FilesAdapter's row layout, holder and bindRow, and
 * adds only its own choice of callback. On a tap, the selection listener, which must be a
 * NestedFilesFragment, gets either the row together with its path or just the row, depending on
 * that fragment's isFromRecSent. A long press sends the path to the open listener. Rows can be
 * appended later with addItems.
 */
package app.ui.pager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.filelist.model.FileItem;
import app.filelist.updates.NestedFilesFragment;
import app.ui.pager.FilesAdapter;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

/**
 * Rows of one category of files: name, type and a tick. A tap flips the tick, for deleting in the
 * history's lists and for sending otherwise; a long press opens the file.
 */
public final class FileListAdapter extends RecyclerView.Adapter<FilesAdapter.FileHolder> {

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

    /**
     * Appends to the shared list and announces only the new range, so existing rows are not
     * rebound. For example, 10 rows plus 5 new ones reports insertions at positions 10 through 14.
     */
    public void addItems(List<FileItem> items) {
        int start = files.size();
        files.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public FilesAdapter.FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilesAdapter.FileHolder(LayoutInflater.from(context).inflate(R.layout.locfiles_adapterrow, parent, false));
    }

    @Override
    public void onBindViewHolder(FilesAdapter.FileHolder holder, int position) {
        FilesAdapter.bindRow(holder, files.get(position), pos -> {
            // With no selection listener set, a tap does nothing.
            if (selectionListener == null) {
                return;
            }
            // Computed once from the current tick and passed to whichever callback is chosen
            // below.
            boolean checked = !files.get(pos).selected;
            // The cast requires the listener to be a NestedFilesFragment; any other
            // FileSelectionListener throws ClassCastException on the first tap.
            if (((NestedFilesFragment) selectionListener).isFromRecSent) {
                selectionListener.onItemChecked(pos, files, files.get(pos).path, checked);
            } else {
                selectionListener.onSingleItemChecked(pos, files, checked);
            }
        }, pos -> {
            // With no open listener set, a long press is still consumed but does nothing.
            if (openListener != null) {
                openListener.openFile(files.get(pos).path);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
