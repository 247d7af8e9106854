/*
 * Shows up to four thumbnails from one image list as a small grid, for example a bucket preview.
 * Cell positions 0 to 3 map to four stored indexes into images. A cell is hidden when its index is
 * past the end of the list, and every position from 4 on is hidden too. The caller supplies
 * itemCount separately from the list size. The click listeners created per cell can route taps
 * into toggleSelection. That method flips a FileItem's selected flag, refreshes the cell and
 * reports the change with bucketId to selectionListener.
 */
package app.image.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.image.bucket.LocImageFragment;
import app.filelist.model.FileItem;
import app.image.listeners.ImageAdapterListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class ImageGridAdapter
    extends RecyclerView.Adapter<ImageGridAdapter.GridViewHolder> {
  public final ArrayList<FileItem> images;
  public final Context context;
  /**
   * The four index fields are positions in images, not cell positions. For example, firstPosition
   * 12 makes cell 0 show images.get(12).
   */
  public int itemCount, firstPosition, secondPosition, thirdPosition, fourthPosition, bucketId;
  public final RequestOptions requestOptions;
  public final int thumbnailSize;
  public ImageAdapterListener selectionListener;

  // Each of the four grid cells shows the image at its own stored index.
  @Override
  public void onBindViewHolder(GridViewHolder holder, int position) {
    try {
      // Resets visibility first, because a recycled holder may have been hidden by an earlier
      // bind.
      holder.nestedLayout.setVisibility(View.VISIBLE);
      if (position == 0) {
        ImageView imageView;
        View.OnLongClickListener longClickListener;
        // Only the upper bound is checked. With 3 images, an index of 3 or more hides this cell.
        if (this.firstPosition >= this.images.size()) {
          holder.nestedLayout.setVisibility(8);
        } else {
          Glide.with(this.context).load(((FileItem) this.images.get(this.firstPosition)).path).apply(this.requestOptions).into(holder.thumbnail);
          if (((FileItem) this.images.get(this.firstPosition)).selected) {
            holder.selectedIcon.setVisibility(0);
          } else {
            holder.selectedIcon.setVisibility(8);
          }
          // Each cell pairs its own click and long-click listener classes as written. Click
          // listeners receive the holder and cell position, while long-click listeners receive
          // only the adapter.
          holder.thumbnail.setOnClickListener(new HolderModeThirdClickListener(this, holder, position));
          imageView = holder.thumbnail;
          longClickListener = new FirstItemLongClickListener(this);
          imageView.setOnLongClickListener(longClickListener);
        }
      } else if (position == 1) {
        ImageView imageView;
        View.OnLongClickListener longClickListener;
        // An out-of-range index here also hides the whole cell.
        if (this.secondPosition >= this.images.size()) {
          holder.nestedLayout.setVisibility(View.GONE);
        } else {
          Glide.with(this.context).load(((FileItem) this.images.get(this.secondPosition)).path).apply(this.requestOptions).into(holder.thumbnail);
          if (((FileItem) this.images.get(this.secondPosition)).selected) {
            holder.selectedIcon.setVisibility(0);
          } else {
            holder.selectedIcon.setVisibility(8);
          }
          holder.thumbnail.setOnClickListener(new HolderModeAltClickListener(this, holder, position));
          imageView = holder.thumbnail;
          longClickListener = new FourthItemLongClickListener(this);
          imageView.setOnLongClickListener(longClickListener);
        }
      } else {
        ImageView imageView2;
        View.OnLongClickListener onLongClickListener;
        if (position == 2) {
          if (this.thirdPosition >= this.images.size()) {
            holder.nestedLayout.setVisibility(View.GONE);
          } else {
            Glide.with(this.context).load(((FileItem) this.images.get(this.thirdPosition)).path).apply(this.requestOptions).into(holder.thumbnail);
            if (((FileItem) this.images.get(this.thirdPosition)).selected) {
              holder.selectedIcon.setVisibility(0);
            } else {
              holder.selectedIcon.setVisibility(8);
            }
            holder.thumbnail.setOnClickListener(new HolderModeClickListener(this, holder, position));
            imageView2 = holder.thumbnail;
            onLongClickListener = new ThirdItemLongClickListener(this);
            imageView2.setOnLongClickListener(onLongClickListener);
          }
        } else if (position == 3) {
          if (this.fourthPosition >= this.images.size()) {
            holder.nestedLayout.setVisibility(View.GONE);
          } else {
            Glide.with(this.context).load(((FileItem) this.images.get(this.fourthPosition)).path).apply(this.requestOptions).into(holder.thumbnail);
            if (((FileItem) this.images.get(this.fourthPosition)).selected) {
              holder.selectedIcon.setVisibility(0);
            } else {
              holder.selectedIcon.setVisibility(8);
            }
            holder.thumbnail.setOnClickListener(new HolderModeFourthClickListener(this, holder, position));
            imageView2 = holder.thumbnail;
            onLongClickListener = new SecondItemLongClickListener(this);
            imageView2.setOnLongClickListener(onLongClickListener);
          }
        } else {
          // Positions 4 and above have no stored index, so they always render hidden when
          // itemCount exceeds 4.
          holder.nestedLayout.setVisibility(8);
        }
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Every cell uses the same layout; viewType is ignored.
   */
  @Override
  public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.locimage_griditemrow, parent, false);
    return new GridViewHolder(view);
  }

  @Override
  public int getItemCount() {
    // Returns the caller's itemCount rather than images.size(). For example, itemCount 4 with only
    // 2 images shows cells 0 and 1, and the out-of-range checks hide cells 2 and 3.
    return this.itemCount;
  }

  // Toggles the selection of the image at imagePosition while selection is enabled.
  public final void toggleSelection(GridViewHolder holder, int position, int imagePosition) {
    // Selection changes only while the static LocImageFragment.firstLoad flag is true; otherwise
    // the call does nothing.
    if (LocImageFragment.firstLoad) {
      if (((FileItem) this.images.get(imagePosition)).selected) {
        // The icon is updated directly for immediate feedback, and the notify below rebinds the
        // cell from the flag that was just written.
        holder.selectedIcon.setVisibility(8);
        ((FileItem) this.images.get(imagePosition)).selected = false;
        // position is the cell index in this adapter, and imagePosition is the index into images.
        // For example, cell 2 showing images.get(7) notifies cell 2 and reports 7.
        notifyItemRangeChanged(position, 1);
        ImageAdapterListener imageAdapterListener = this.selectionListener;
        if (imageAdapterListener != null) {
          // The listener receives the whole list plus the new state, so it can recount selections
          // for this bucket. When selectionListener is null, only the local flag and icon change.
          imageAdapterListener.onImageSelectionChanged(this.bucketId, this.images, false, imagePosition);
        }
      } else {
        holder.selectedIcon.setVisibility(0);
        ((FileItem) this.images.get(imagePosition)).selected = true;
        notifyItemRangeChanged(position, 1);
        ImageAdapterListener imageAdapterListener2 = this.selectionListener;
        if (imageAdapterListener2 != null) {
          imageAdapterListener2.onImageSelectionChanged(this.bucketId, this.images, true, imagePosition);
        }
      }
    }
  }

  public ImageGridAdapter(ArrayList<FileItem> imagesList, Context context, int itemCount, int firstPosition, int secondPosition, int thirdPosition, int fourthPosition, int bucketId) {
    super();
    this.images = imagesList;
    this.context = context;
    this.itemCount = itemCount;
    this.firstPosition = firstPosition;
    this.secondPosition = secondPosition;
    this.thirdPosition = thirdPosition;
    this.fourthPosition = fourthPosition;
    this.bucketId = bucketId;
    this.thumbnailSize = (int) context.getResources().getDimension(R.dimen._75sdp);
    // Caches all data on disk, center-crops into a square of thumbnailSize pixels and shows the
    // placeholder drawable until the image arrives.
    com.bumptech.glide.request.BaseRequestOptions<?> required = ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.locimage_placeholder)).override(thumbnailSize, thumbnailSize);
    this.requestOptions = (RequestOptions) required;
  }

  public  static final class GridViewHolder
      extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView selectedIcon;
    public RelativeLayout nestedLayout;

    public GridViewHolder(View view) {
      super(view);
      View view2 = view.findViewById(R.id.bucketImageItem);
      this.thumbnail = (ImageView) view2;
      View view3 = view.findViewById(R.id.bucketImageSelected);
      this.selectedIcon = (ImageView)view3;
      View view4 = view.findViewById(R.id.nestedItemRel);
      this.nestedLayout = (RelativeLayout)view4;
    }
  }
}
