/*
 * Lists videos grouped by date in a `RecyclerView` driven by two parallel lists. `videos` gives
 * each row's `FileItem`, and `dateItems` gives, at the same index, a `TransferInfo` whose
 * non-empty name marks that row as a date header. Rows whose `FileItem` has an empty name become
 * loading rows; the rest bind as either a header or a thumbnail. Each `FileItem`'s `category`
 * indexes `dateItems` to find its group's select-all state. Taps, long presses and select-all taps
 * reach `listener` through separate listener classes that all read this adapter's lists.
 */
package app.gallery.videos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.filelist.model.TransferInfo;
import app.filelist.model.FileItem;
import app.gallery.listeners.callback.BucketCallback;

import java.util.ArrayList;

public final class VideoDateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to 1 in the constructor; view type 0 is the ordinary row.
     */
    public final int VIEW_TYPE_LOADING;
    /**
     * Read at the same index as `videos`; a row whose index is beyond its end fails the lookup and
     * is left unbound.
     */
    public final ArrayList<TransferInfo> dateItems;
    public final Context context;
    /**
     * May be null; each listener class checks it before calling.
     */
    public BucketCallback listener;
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    public final int thumbSize;
    public final ArrayList<FileItem> videos;

    /**
     * One row that is shown either as a date header or as a video thumbnail, depending on
     * `dateItems`.
     */
    public static final class VideoItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbIcon;
        public ImageView thumbView;
        public TextView dateText;
        public RelativeLayout dateLayout;
        public TextView selectAllText;
        public ImageView selectedIcon;

        public VideoItemViewHolder(View view) {
            super(view);
            View thumbItem = view.findViewById(R.id.videoItem);
            this.thumbView = (ImageView) thumbItem;
            View dateItem = view.findViewById(R.id.videoDate);
            this.dateText = (TextView) dateItem;
            View dateLayoutItem = view.findViewById(R.id.videoDateRel);
            this.dateLayout = (RelativeLayout) dateLayoutItem;
            View selectAllItem = view.findViewById(R.id.nestedSelect);
            this.selectAllText = (TextView) selectAllItem;
            View selectedItem = view.findViewById(R.id.selectedIcon);
            this.selectedIcon = (ImageView) selectedItem;
            View iconItem = view.findViewById(R.id.videoThumbIcon);
            this.thumbIcon = (ImageView) iconItem;
        }
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            View progressItem = view.findViewById(R.id.progressBar);
            this.progressBar = (ProgressBar) progressItem;
        }
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    // Entries without a name are shown as loading rows
    @Override
    public int getItemViewType(int i) {
        // Example: a `FileItem` whose name is "" gets type 1 and the progress layout.
        return this.videos.get(i).name.length() == 0 ? this.VIEW_TYPE_LOADING : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Exceptions are discarded so one bad row does not stop the list from binding.
        try {
            if (holder instanceof VideoItemViewHolder) {
                bindVideoItem((VideoItemViewHolder) holder, i);
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setVisibility(0);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any type other than 0 gets the loading layout.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.locvideos_adapterrow, viewGroup, false);
            return new VideoItemViewHolder(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.locitem_loading, viewGroup, false);
        return new LoadingViewHolder(view);
    }

    /**
     * Chooses per row between header and thumbnail from `dateItems.get(i).name`: an empty name
     * means the row is a video.
     */
    public final void bindVideoItem(VideoItemViewHolder videoItemViewHolder, int i) {
        boolean z = true;
        try {
            // With an empty `dateItems` list no view state is set, though the listeners below are
            // still attached.
            if (this.dateItems.size() > 0) {
                if (this.dateItems.get(i).name.length() != 0) {
                    z = false;
                }
                if (z) {
                    // Video row: the header is hidden and the thumbnail shown, then the badge is
                    // corrected from the item's own flag.
                    videoItemViewHolder.dateLayout.setVisibility(8);
                    videoItemViewHolder.thumbView.setVisibility(0);
                    videoItemViewHolder.selectedIcon.setVisibility(0);
                    com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.context).load(this.videos.get(i).path);
                    request.thumbnail(0.5f);
                    request.apply(this.requestOptions).into(videoItemViewHolder.thumbView);
                    if (this.videos.get(i).selected) {
                        videoItemViewHolder.selectedIcon.setVisibility(0);
                    } else {
                        videoItemViewHolder.selectedIcon.setVisibility(8);
                    }
                    // Group state comes from `dateItems` at the video's `category`, not at this
                    // row: row 7 with `category` 2 reads `dateItems` index 2.
                    if (this.dateItems.get(this.videos.get(i).category).selected) {
                        videoItemViewHolder.selectAllText.setText("Unselect All");
                    } else {
                        videoItemViewHolder.selectAllText.setText("Select All");
                    }
                    videoItemViewHolder.thumbIcon.setVisibility(0);
                    videoItemViewHolder.thumbIcon.bringToFront();
                } else {
                    // Header row: a group whose `count` is 0 keeps its header hidden, though its
                    // text is still set.
                    if (this.dateItems.get(i).count > 0) {
                        videoItemViewHolder.dateLayout.setVisibility(0);
                        videoItemViewHolder.dateText.setText(this.dateItems.get(i).name);
                    } else {
                        videoItemViewHolder.dateLayout.setVisibility(8);
                        videoItemViewHolder.dateText.setText(this.dateItems.get(i).name);
                    }
                    videoItemViewHolder.thumbView.setVisibility(8);
                    videoItemViewHolder.selectedIcon.setVisibility(8);
                    if (this.dateItems.get(this.videos.get(i).category).selected) {
                        videoItemViewHolder.selectAllText.setText("Unselect All");
                    } else {
                        videoItemViewHolder.selectAllText.setText("Select All");
                    }
                    videoItemViewHolder.thumbIcon.setVisibility(8);
                }
            }
        } catch (Exception unused) {
        }
        // Attached outside the try, so listeners are set even when binding failed partway, and
        // header rows get them too.
        videoItemViewHolder.thumbView.setOnLongClickListener(new VideoItemLongClickListener(this, i));
        videoItemViewHolder.thumbView.setOnClickListener(new VideoItemClickListener(this, i, videoItemViewHolder));
        videoItemViewHolder.selectAllText.setOnClickListener(new VideoSelectAllClickListener(this, i, videoItemViewHolder));
    }

    /** Redraws the header row of date group i (its row index is the group's index). */
    public final void updateDateHeader(int i) {
        notifyItemChanged(i);
    }

    public VideoDateAdapter(ArrayList<FileItem> videosList, ArrayList<TransferInfo> videosDateList, Context context) {
        this.videos = videosList;
        this.dateItems = videosDateList;
        this.context = context;
        int dimension = (int) context.getResources().getDimension(R.dimen._75sdp);
        this.thumbSize = dimension;
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.dorratro_placeholder).override(dimension, dimension);
        this.requestOptions = options;
        this.VIEW_TYPE_LOADING = 1;
    }
}
