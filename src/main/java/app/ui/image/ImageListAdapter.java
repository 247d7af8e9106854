/*
 * Shows image FileItem entries in a RecyclerView with two kinds of row. An item with an empty name
 * becomes a loading row with a progress bar. Any other item becomes a row with its picture loaded
 * by Glide from the item's path, a selected or unselected icon and a preview icon. getItemViewType
 * chooses the row kind, onCreateViewHolder inflates the matching layout and onBindViewHolder hands
 * image rows to bindImageHolder. Taps go to ImagePreviewClickListener and
 * ImageSelectClickListener, which read this adapter's public images list and listener fields.
 */
package app.ui.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.filelist.model.FileItem;
import app.listeners.image.ImageSelectListener;

import java.util.ArrayList;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list read by position here and by the click listeners; nothing in this adapter
     * modifies it.
     */
    public final ArrayList<FileItem> images;
    public final Context context;
    /**
     * Stays null until setImageSelectListener runs; preview taps do nothing while it is null.
     */
    public ImageSelectListener imageSelectListener;
    /**
     * Stays null until setDeleteListener runs; selection taps do nothing while it is null.
     */
    public DeleteInterface deleteListener;
    /**
     * Square pixel size from the _75sdp dimension; the cast truncates getDimension's float.
     */
    public final int thumbSize;
    /**
     * Shared by every load: disk caching of source and resized data, center crop, the placeholder
     * while loading, and a decode size of thumbSize by thumbSize.
     */
    public final RequestOptions requestOptions;
    /**
     * View type for loading rows; image rows use 0.
     */
    public final int loadingViewType = 1;

    public ImageListAdapter(
            ArrayList<FileItem> images,
            Context context) {
        super();
        this.images = images;
        this.context = context;
        this.thumbSize = (int) context.getResources().getDimension(R.dimen._75sdp);
        BaseRequestOptions<?> request = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.locimage_placeholder)
                .override(this.thumbSize, this.thumbSize);
        this.requestOptions = (RequestOptions) request;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items without a name are shown as loading rows
        if (this.images.get(position).name.length() == 0) {
            return loadingViewType;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the image row and any other type inflates the loading row.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.hisimage_adapter_row, parent, false);
            return new ImageViewHolder(view);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view3 = layoutInflater.inflate(R.layout.locitem_loading, parent, false);
            return new LoadingViewHolder(view3);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Branches on holder class, which matches the view type because each holder class
            // comes from one branch of onCreateViewHolder.
            if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageHolder = (ImageViewHolder) holder;
                bindImageHolder(imageHolder, position);
            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
                loadingHolder.progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills an image row for one position: loads the picture from the item's path, shows the
     * selection icon that matches its selected flag, and attaches new preview and select listeners
     * carrying this position. Tapping the picture itself toggles selection, and only the preview
     * icon opens a preview.
     */
    public final void bindImageHolder(ImageViewHolder imageHolder, int position) {
        try {
            imageHolder.image.setVisibility(View.VISIBLE);
            imageHolder.selectedIcon.setVisibility(View.VISIBLE);
            // Glide replaces any pending request on this ImageView, so a recycled row does not
            // keep loading the previous item's picture.
            Glide.with(this.context)
                    .load(this.images.get(position).path)
                    .apply(this.requestOptions)
                    .into(imageHolder.image);

            // Example: selected true shows selectedIcon and sets unselectedIcon to GONE, so the
            // two icons never show together.
            if (images.get(position).selected) {
                imageHolder.selectedIcon.setVisibility(View.VISIBLE);
                imageHolder.unselectedIcon.setVisibility(View.GONE);
            } else {
                imageHolder.selectedIcon.setVisibility(View.GONE);
                imageHolder.unselectedIcon.setVisibility(View.VISIBLE);
            }

            imageHolder.previewIcon.setOnClickListener(
                    new ImagePreviewClickListener(this, position)
            );

            imageHolder.image.setOnClickListener(
                    new ImageSelectClickListener(this, position)
            );
        } catch (Exception ignored) {
        }
    }

    /**
     * The listener receives the item's path when a row's preview icon is tapped.
     */
    public final void setImageSelectListener(ImageSelectListener locNestImgSelectFace) {
        this.imageSelectListener = locNestImgSelectFace;
    }

    public final void setDeleteListener(DeleteInterface deleteInterface) {
        this.deleteListener = deleteInterface;
    }

    /**
     * Called with the tapped position, the whole images list, that item's path and the requested
     * state: true for an item not yet selected, false for one that is. Nothing in this adapter
     * updates the flag, so the icons change only after the list is changed and rebound.
     */
    public interface DeleteInterface {
        void onSelectionChanged(
                int position,
                ArrayList<FileItem> images,
                String picturePath,
                boolean b);
    }

    /**
     * Holds the picture, the two selection icons and the preview icon, found once per inflated
     * row.
     */
    public static final class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView selectedIcon;
        public ImageView unselectedIcon;
        public ImageView previewIcon;

        public ImageViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.imageItem);
            this.image = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.selectedIcon);
            this.selectedIcon = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.unSelectedIcon);
            this.unselectedIcon = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.hisPreviewIcon);
            this.previewIcon = (ImageView) findViewById4;
        }
    }

    /**
     * Holder for the loading row, holding only its progress bar.
     */
    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            View findViewById = itemView.findViewById(R.id.progressBar);
            this.progressBar = (ProgressBar) findViewById;
        }
    }
}
