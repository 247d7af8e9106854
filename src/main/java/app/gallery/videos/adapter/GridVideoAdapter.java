/*
 * Shows up to four video thumbnails in a `RecyclerView`, with each cell pointing into a shared
 * `FileItem` list through `firstIndex` to `fourthIndex`. Binding loads a thumbnail with Glide
 * using request options built once in the constructor, sets the selected badge from the item's
 * flag, and attaches one click and one long-press listener per cell. A click goes through
 * `toggleSelection`, which flips the flag, refreshes the cell and reports to `callback`; a long
 * press sends the video's path to `callback`. Selection changes only take effect while
 * `VideoBucketFragment.isReady` is true.
 */
package app.gallery.videos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.dorratro.fragment.VideoBucketFragment;
import app.filelist.model.FileItem;
import app.gallery.listeners.callback.VideoCallback;

import java.util.ArrayList;

public final class GridVideoAdapter extends RecyclerView.Adapter {
    /**
     * Passed through unchanged in each `onVideoItemSelected` call; nothing else in the adapter
     * reads it.
     */
    public int bucketType;
    /**
     * May be null; each use is checked, so without it selections still change flags and icons but
     * nothing is reported.
     */
    public VideoCallback callback;
    /**
     * Row count given to `RecyclerView`; positions from 4 up bind as hidden cells, so values above
     * 4 only add empty rows.
     */
    public int count;
    public final Context context;
    /**
     * `firstIndex` to `fourthIndex` index `videos` for positions 0 to 3. They are public and
     * mutable, and the listeners read them at click time.
     */
    public int firstIndex;
    public int fourthIndex;
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    public int secondIndex;
    public int thirdIndex;
    /**
     * Square edge in pixels taken from the `_75sdp` dimension and used as Glide's override size.
     */
    public final int thumbSize;
    /**
     * Held by reference; selection writes the `selected` flag on these items directly.
     */
    public final ArrayList<FileItem> videos;

    /**
     * Keeps the four views of one grid cell so binding does not search the layout each time.
     */
    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbIcon;
        public ImageView thumbView;
        public ImageView selectedIcon;
        public RelativeLayout layout;

        public GridViewHolder(View view) {
            super(view);
            View thumbItem = view.findViewById(R.id.bucketVideoItem);
            this.thumbView = (ImageView) thumbItem;
            View selectedItem = view.findViewById(R.id.bucketVideoSelected);
            this.selectedIcon = (ImageView) selectedItem;
            View layoutItem = view.findViewById(R.id.nestedItemRel);
            this.layout = (RelativeLayout) layoutItem;
            View iconItem = view.findViewById(R.id.videoThumbIcon);
            this.thumbIcon = (ImageView) iconItem;
        }
    }

    @Override
    public int getItemCount() {
        return this.count;
    }

    // Positions 0-3 show the videos at firstIndex..fourthIndex; any other cell is hidden
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // `onCreateViewHolder` only ever returns `GridViewHolder`, so this cast holds for every
        // bind.
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // Any exception while binding is discarded, leaving the cell as it was last bound.
        try {
            if (i == 0) {
                // If the index is past the end of videos, this cell's layout is hidden. Positions
                // 1 to 3 hide it the same way.
                if (this.firstIndex < this.videos.size()) {
                    // The file path is loaded directly; size, crop, placeholder and disk caching
                    // all come from `requestOptions`.
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.videos.get(this.firstIndex).path);
                    // 0.5 is the size multiplier handed to Glide's thumbnail request.
                    request.thumbnail(0.5f);
                    request.apply(this.requestOptions).into(gridViewHolder.thumbView);
                    if (this.videos.get(this.firstIndex).selected) {
                        // 0 and 8 are the values of `View.VISIBLE` and `View.GONE`.
                        gridViewHolder.selectedIcon.setVisibility(0);
                    } else {
                        gridViewHolder.selectedIcon.setVisibility(8);
                    }
                    // Listeners are replaced on every bind because recycled holders may still
                    // carry ones made for another position.
                    gridViewHolder.thumbView.setOnClickListener(new GridFirstIndexSelectListener(this, gridViewHolder, i));
                    gridViewHolder.thumbView.setOnLongClickListener(new GridFirstIndexLongClickListener(this));
                    // Set explicitly because a recycled holder may have been hidden by an earlier
                    // bind whose index was out of range.
                    gridViewHolder.layout.setVisibility(View.VISIBLE);
                    gridViewHolder.thumbIcon.setVisibility(0);
                    // Keeps the overlay icon drawn above the thumbnail.
                    gridViewHolder.thumbIcon.bringToFront();
                } else {
                    gridViewHolder.layout.setVisibility(8);
                    return;
                }
            } else if (i == 1) {
                // Example: with `secondIndex` 9 and nine videos, 9 < 9 fails and the cell is
                // hidden; with ten videos it shows item 9.
                if (this.secondIndex < this.videos.size()) {
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.videos.get(this.secondIndex).path);
                    request.thumbnail(0.5f);
                    request.apply(this.requestOptions).into(gridViewHolder.thumbView);
                    if (this.videos.get(this.secondIndex).selected) {
                        gridViewHolder.selectedIcon.setVisibility(0);
                    } else {
                        gridViewHolder.selectedIcon.setVisibility(8);
                    }
                    gridViewHolder.thumbView.setOnClickListener(new GridSecondIndexSelectListener(this, gridViewHolder, i));
                    gridViewHolder.thumbView.setOnLongClickListener(new GridSecondIndexLongClickListener(this));
                    gridViewHolder.layout.setVisibility(View.VISIBLE);
                    gridViewHolder.thumbIcon.setVisibility(0);
                    gridViewHolder.thumbIcon.bringToFront();
                } else {
                    gridViewHolder.layout.setVisibility(View.GONE);
                }
            } else if (i == 2) {
                if (this.thirdIndex < this.videos.size()) {
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.videos.get(this.thirdIndex).path);
                    request.thumbnail(0.5f);
                    request.apply(this.requestOptions).into(gridViewHolder.thumbView);
                    if (this.videos.get(this.thirdIndex).selected) {
                        gridViewHolder.selectedIcon.setVisibility(0);
                    } else {
                        gridViewHolder.selectedIcon.setVisibility(8);
                    }
                    gridViewHolder.thumbView.setOnClickListener(new GridThirdIndexSelectListener(this, gridViewHolder, i));
                    gridViewHolder.thumbView.setOnLongClickListener(new GridThirdIndexLongClickListener(this));
                    gridViewHolder.layout.setVisibility(View.VISIBLE);
                    gridViewHolder.thumbIcon.setVisibility(0);
                    gridViewHolder.thumbIcon.bringToFront();
                } else {
                    gridViewHolder.layout.setVisibility(View.GONE);
                }
            } else if (i == 3) {
                if (this.fourthIndex < this.videos.size()) {
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.videos.get(this.fourthIndex).path);
                    request.thumbnail(0.5f);
                    request.apply(this.requestOptions).into(gridViewHolder.thumbView);
                    if (this.videos.get(this.fourthIndex).selected) {
                        gridViewHolder.selectedIcon.setVisibility(0);
                    } else {
                        gridViewHolder.selectedIcon.setVisibility(8);
                    }
                    gridViewHolder.thumbView.setOnClickListener(new GridFourthIndexSelectListener(this, gridViewHolder, i));
                    gridViewHolder.thumbView.setOnLongClickListener(new GridFourthIndexLongClickListener(this));
                    gridViewHolder.layout.setVisibility(View.VISIBLE);
                    gridViewHolder.thumbIcon.setVisibility(0);
                    gridViewHolder.thumbIcon.bringToFront();
                } else {
                    gridViewHolder.layout.setVisibility(View.GONE);
                }
            } else {
                // Every position from 4 up is hidden, however large `count` is.
                gridViewHolder.layout.setVisibility(8);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout serves every cell; the view type argument is not used.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dorratro_griditemrow, viewGroup, false);
        return new GridViewHolder(view);
    }

    /**
     * `i` is the adapter position to refresh and `videoIndex` the item in `videos` to flip. They
     * can differ: cell 1 may show item 6.
     */
    public final void toggleSelection(GridViewHolder gridViewHolder, int i, int videoIndex) {
        if (VideoBucketFragment.isReady) {
            // The current flag decides the direction. The icon is changed at once, then
            // `notifyItemChanged` rebinds the cell so badge and listeners match the new flag.
            if (this.videos.get(videoIndex).selected) {
                gridViewHolder.selectedIcon.setVisibility(8);
                this.videos.get(videoIndex).selected = false;
                // refresh the cell at position i
                notifyItemChanged(i);
                VideoCallback videoCallback = this.callback;
                if (videoCallback != null) {
                    // Sends the whole list, the new state and the item index; false here because
                    // the item was just unselected.
                    videoCallback.onVideoItemSelected(this.bucketType, this.videos, false, videoIndex);
                    return;
                }
                return;
            }
            // Selecting mirrors the branch above with true as the new state.
            gridViewHolder.selectedIcon.setVisibility(0);
            this.videos.get(videoIndex).selected = true;
            notifyItemChanged(i);
            VideoCallback videoCallback = this.callback;
            if (videoCallback != null) {
                videoCallback.onVideoItemSelected(this.bucketType, this.videos, true, videoIndex);
            }
        }
    }

    public GridVideoAdapter(ArrayList<FileItem> videosList, Context context, int count, int firstIndex, int secondIndex, int thirdIndex, int fourthIndex, int bucketType) {
        this.videos = videosList;
        this.context = context;
        this.count = count;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thirdIndex = thirdIndex;
        this.fourthIndex = fourthIndex;
        this.bucketType = bucketType;
        // `getDimension` gives a float pixel size; the cast drops the fraction.
        int dimension = (int) context.getResources().getDimension(R.dimen._75sdp);
        this.thumbSize = dimension;
        // `DiskCacheStrategy.ALL` caches both the source and the resized result; `centerCrop`
        // fills the square; the placeholder shows until loading ends.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.dorratro_placeholder).override(dimension, dimension);
        this.requestOptions = options;
    }
}
