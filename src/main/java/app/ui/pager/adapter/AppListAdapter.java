/*
 * Binds each FileItem of the apps list to a row and sends events to two optional listeners. A tap
 * on the icon hands the APK file to ApkFileListener with the type apk. A tap on the check mark, or
 * on any other part of the row, asks AppsAdapterCallback for the opposite tick. The adapter never
 * flips the flag itself: the callback receives the list and the path and must update and redraw.
 * Placeholder rows show the processing text and ignore taps.
 */
package app.ui.pager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.model.FileItem;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import java.io.File;
import java.util.ArrayList;

/**
 * The grid of the apps history: icon, name and size of each APK, a check mark on selected ones.
 * A tap on the icon opens the APK, a tap on the check mark toggles it. A row with an empty path
 * is the placeholder shown while a page loads.
 */
public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.Holder> {

    public interface ApkFileListener {
        void onApkSelected(File file, String fileType);
    }

    public interface AppsAdapterCallback {
        void onItemCheckChanged(int position, ArrayList<FileItem> list, String imgPath, boolean checked);
    }

    private final ArrayList<FileItem> list;
    private final Context context;
    private ApkFileListener apkFileListener;
    private AppsAdapterCallback appsAdapterCallback;

    public AppListAdapter(ArrayList<FileItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setApkFileListener(ApkFileListener listener) {
        this.apkFileListener = listener;
    }

    public void setAppsAdapterCallback(AppsAdapterCallback callback) {
        this.appsAdapterCallback = callback;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final ImageView select;
        final TextView name;
        final TextView size;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.appIcon);
            select = view.findViewById(R.id.appSelectIcon);
            name = view.findViewById(R.id.appName);
            size = view.findViewById(R.id.appSize);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.locapps_adapterrow, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileItem item = list.get(position);
        // A null or empty path marks the loading placeholder; the listeners below capture this
        // flag for this binding only.
        boolean placeholder = item.path == null || item.path.isEmpty();
        holder.name.setText(placeholder ? context.getString(R.string.processing_text) : item.name);
        holder.size.setText(placeholder ? "" : item.mimeType);
        // Both branches set an image, so a recycled holder never keeps the previous app's icon.
        if (item.icon != null) holder.icon.setImageDrawable(item.icon);
        else holder.icon.setImageResource(R.drawable.locapp_placeholder);
        // INVISIBLE, unlike GONE, keeps the check mark's space, so placeholder rows keep the same
        // layout as real ones.
        holder.select.setVisibility(placeholder ? View.INVISIBLE : View.VISIBLE);
        holder.select.setImageResource(item.selected ? R.drawable.locselected_ico : R.drawable.locunselected_ico);
        holder.icon.setOnClickListener(v -> {
            if (!placeholder && apkFileListener != null) apkFileListener.onApkSelected(new File(item.path), "apk");
        });
        View.OnClickListener toggle = v -> {
            // The tick is read from the list at the tap's current position, so the callback gets
            // the opposite of what is shown now. A row no longer in the adapter is ignored.
            int at = holder.getAdapterPosition();
            if (!placeholder && at != RecyclerView.NO_POSITION && appsAdapterCallback != null)
                appsAdapterCallback.onItemCheckChanged(at, list, item.path, !list.get(at).selected);
        };
        holder.select.setOnClickListener(toggle);
        holder.itemView.setOnClickListener(toggle);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
