/*
 * Shows a list of videos from a FileItem list, with Glide thumbnails and a second row type that
 * holds a progress bar for loading entries. The row type comes from the item's name,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills either a video
 * holder or a loading holder. Each bind attaches new preview and select listeners that capture the
 * position and send taps to the callbacks set through the setters. Here and in those listeners,
 * selected is only read.
 */
package app.video.select.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.callbacks.video.BucketCallback;
import app.filelist.model.FileItem;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set through setPreviewListener; while it is null, preview taps do nothing.
     */
    public BucketCallback previewListener;
    /**
     * Built once in the constructor and reused for every thumbnail load, so all requests share the
     * same caching, crop, placeholder and size.
     */
    public final RequestOptions options;
    /**
     * The constructor stores the caller's list itself, so the adapter reads whatever the caller
     * later puts in it.
     */
    public final ArrayList<FileItem> videos;
    public SelectListener selectListener;
    public final Context context;
    /**
     * Thumbnail side in pixels, taken from the _75sdp dimension and used as both width and height
     * in the Glide override.
     */
    public final int thumbSize;
    /**
     * Always 1; onCreateViewHolder only tests for 0, so any other type gets the loading layout.
     */
    public final int loadingViewType;

    // An item with an empty name stands for the loading row.
    @Override
    public int getItemViewType(int position) {
        // Example: a name of length zero gives type 1 and a LoadingHolder, while any other name
        // gives 0 and a VideoHolder.
        return videos.get(position).name.length() == 0 ? loadingViewType : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Branches on the holder's class rather than the view type, so each holder made by
            // onCreateViewHolder matches exactly one branch.
            if (holder instanceof VideoHolder) {
                bindVideoHolder((VideoHolder) holder, position);
            } else if (holder instanceof LoadingHolder) {
                ((LoadingHolder) holder).progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception unused) {
        }
    }

    public final void bindVideoHolder(VideoHolder videoHolder, int position) {
        try {
            // Visibility is reset on every bind because holders are recycled between rows.
            videoHolder.thumbnail.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable>
                    requestBuilder =
                    Glide.with(this.context).load(videos.get(position).path);
            // thumbnail(0.5f) shows a half-size version of the same load until the full image is
            // ready.
            requestBuilder.thumbnail(0.5f);
            requestBuilder.apply(this.options).into(videoHolder.thumbnail);
            // Both icons are set in each branch, since a recycled holder may still show the
            // previous row's state.
            if (videos.get(position).selected) {
                videoHolder.selectedIcon.setVisibility(View.VISIBLE);
                videoHolder.unselectedIcon.setVisibility(View.GONE);
            } else {
                videoHolder.selectedIcon.setVisibility(View.GONE);
                videoHolder.unselectedIcon.setVisibility(View.VISIBLE);
            }
            videoHolder.thumbIcon.setVisibility(View.VISIBLE);
            videoHolder.thumbIcon.bringToFront();
            // New listeners are created on every bind so that the position they capture matches
            // the row now shown.
            videoHolder.previewIcon.setOnClickListener(new PreviewClickListener(this, position));
            videoHolder.thumbnail.setOnClickListener(new VideoSelectClickListener(this, position));
        } catch (Exception unused) {
        }
    }

    public VideoAdapter(ArrayList<FileItem> arrayList, Context context) {
        this.videos = arrayList;
        this.context = context;
        this.thumbSize = (int) context.getResources().getDimension(R.dimen._75sdp);
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.dorratro_placeholder).override(thumbSize, thumbSize);
        this.options = requestOptions;
        this.loadingViewType = 1;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // 0 is the video row; anything else, in practice loadingViewType, gets the loading layout.
        if (viewType == 0) {
            View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hisvideo_adapter_row, viewGroup, false);
            return new VideoHolder(rowView);
        }
        View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.locitem_loading, viewGroup, false);
        return new LoadingHolder(loadingView);
    }

    public final void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public final void setPreviewListener(BucketCallback bucketCallback) {
        this.previewListener = bucketCallback;
    }

    /**
     * VideoSelectClickListener calls this with the proposed new state, the inverse of the item's
     * current selected flag.
     */
    public interface SelectListener {
        void onItemSelected(int position, ArrayList<FileItem> videos, String path, boolean selected);
    }

    public static final class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView selectedIcon;
        public ImageView unselectedIcon;
        public ImageView previewIcon;
        public ImageView thumbIcon;
        public ImageView thumbnail;

        public VideoHolder(View view) {
            super(view);
            View videoItemView = view.findViewById(R.id.videoItem);
            this.thumbnail = (ImageView) videoItemView;
            View selectedIconView = view.findViewById(R.id.selectedIcon);
            this.selectedIcon = (ImageView) selectedIconView;
            View unselectedIconView = view.findViewById(R.id.unSelectedIcon);
            this.unselectedIcon = (ImageView) unselectedIconView;
            View previewIconView = view.findViewById(R.id.hisPreviewIcon);
            this.previewIcon = (ImageView) previewIconView;
            View thumbIconView = view.findViewById(R.id.videoThumbIcon);
            this.thumbIcon = (ImageView) thumbIconView;
        }
    }

    public static final class LoadingHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingHolder(View view) {
            super(view);
            View progressBarView = view.findViewById(R.id.progressBar);
            this.progressBar = (ProgressBar) progressBarView;
        }
    }
}
