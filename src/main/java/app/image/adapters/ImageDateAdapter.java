/*
 * Feeds a RecyclerView from two lists read at the same index: images decides the row count and
 * view type, and imagesDates decides whether an image row shows a thumbnail or a date header. Rows
 * whose FileItem name is empty become loading rows with a progress bar. The other rows share one
 * layout that bindItem switches between thumbnail mode and header mode, with a Select All or
 * Unselect All label. Thumbnails load through Glide with one square option set built in the
 * constructor.
 */
package app.image.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.filelist.model.FileItem;
import app.filelist.model.TransferInfo;
import app.listeners.image.ImageSelectListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class ImageDateAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final ArrayList<FileItem> images;
  /**
   * Read at the row position and also at a FileItem's category index, which names the date group
   * that owns an image.
   */
  public final ArrayList<TransferInfo> imagesDates;
  public final Context context;
  public final RequestOptions requestOptions;
  public final int thumbnailSize, headerType;
  public ImageSelectListener selectionListener;

  // Items with an empty name get the second view type.
  @Override
  public int getItemViewType(int position) {
    // With headerType fixed at 1, an empty name yields 1 and onCreateViewHolder builds a
    // LoadingHolder; any other name yields 0.
    return (((FileItem)this.images.get(position)).name.length() == 0 ? 1 : 0) != 0 ? this.headerType : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    try {
      if (holder instanceof ImageItemHolder) {
        bindItem((ImageItemHolder)holder, position);
      } else if (holder instanceof LoadingHolder) {
        ((LoadingHolder)holder).progressBar.setVisibility(
            View.VISIBLE);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * Lookup exceptions are swallowed, so a row missing from imagesDates keeps whatever its recycled
   * views last showed. The three listeners at the end are still attached, and an empty imagesDates
   * binds nothing but those listeners.
   */
  public final void bindItem(ImageItemHolder itemHolder, int position) {
    try {
      if (this.imagesDates.size() > 0) {
        // An empty date name at this position marks an image row; a non-empty name marks a date
        // header.
        if ((((TransferInfo)this.imagesDates.get(position)).name.length() == 0 ? 1 : 0) != 0) {
          itemHolder.dateLayout.setVisibility(8);
          itemHolder.thumbnail.setVisibility(0);
          itemHolder.selectedIcon.setVisibility(0);
          Glide.with(this.context).load(((FileItem)this.images.get(position)).path).apply(this.requestOptions).into(itemHolder.thumbnail);
          // Overrides the visibility set just above so that a recycled holder does not keep the
          // previous row's tick.
          if (((FileItem)this.images.get(position)).selected) {
            itemHolder.selectedIcon.setVisibility(0);
          } else {
            itemHolder.selectedIcon.setVisibility(8);
          }
          // The label follows the selected flag of the image's date group. For example, category 3
          // reads imagesDates.get(3).
          if (!((TransferInfo)this.imagesDates.get(((FileItem)this.images.get(position)).category)).selected) {
            itemHolder.selectAllText.setText((CharSequence)"Select All");
          } else {
            itemHolder.selectAllText.setText((CharSequence)"Unselect All");
          }
        } else {
          // A header whose count is zero stays hidden, although its text is still set.
          if (this.imagesDates.get(position).count > 0) {
            itemHolder.dateLayout.setVisibility(
                View.VISIBLE);
            itemHolder.dateText.setText((CharSequence)((TransferInfo)this.imagesDates.get(position)).name);
          } else {
            itemHolder.dateLayout.setVisibility(8);
            itemHolder.dateText.setText((CharSequence)((TransferInfo)this.imagesDates.get(position)).name);
          }
          itemHolder.thumbnail.setVisibility(8);
          itemHolder.selectedIcon.setVisibility(8);
          if(!this.imagesDates.get(this.images.get(position).category).selected) {
            itemHolder.selectAllText.setText((CharSequence)"Select All");
          } else {
            itemHolder.selectAllText.setText((CharSequence)"Unselect All");
          }
        }
      }
    } catch (Exception ignored) {
    }
    // Listeners are replaced on every bind so that each one captures this row's position rather
    // than the position of a recycled row.
    itemHolder.thumbnail.setOnLongClickListener((View.OnLongClickListener)new ItemLongClickListener(this, position));
    itemHolder.thumbnail.setOnClickListener((View.OnClickListener)new ExpandClickListener(this, position, itemHolder));
    itemHolder.selectAllText.setOnClickListener((View.OnClickListener)new SelectAllClickListener(this, position, itemHolder));
  }

  public  static final class ImageItemHolder
      extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView dateText;
    public RelativeLayout dateLayout;
    public TextView selectAllText;
    public ImageView selectedIcon;

    public ImageItemHolder(View view) {
      super(view);
      View view2 = view.findViewById(R.id.imageItem);
      this.thumbnail = (ImageView) view2;
      View view3 = view.findViewById(R.id.imageDate);
      this.dateText = (TextView)view3;
      View view4 = view.findViewById(R.id.imageDateRel);
      this.dateLayout = (RelativeLayout)view4;
      View view5 = view.findViewById(R.id.nestedSelect);
      this.selectAllText = (TextView)view5;
      View view6 = view.findViewById(R.id.selectedIcon);
      this.selectedIcon = (ImageView)view6;
    }
  }

  public  static final class LoadingHolder
      extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;

    public LoadingHolder(View itemView) {
      super(itemView);
      View view = itemView.findViewById(R.id.progressBar);
      this.progressBar = (ProgressBar)view;
    }
  }

  public ImageDateAdapter(ArrayList<FileItem> imagesList, ArrayList<TransferInfo> imagesDateList, Context context) {
    super();
    this.images = imagesList;
    this.imagesDates = imagesDateList;
    this.context = context;
    // getDimension returns pixels as a float, and the cast truncates it. The result is used as
    // both the width and the height of the Glide override.
    this.thumbnailSize = (int) context.getResources().getDimension(R.dimen._75sdp);
    com.bumptech.glide.request.BaseRequestOptions<?> options = ((RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.locimage_placeholder)).override(thumbnailSize, thumbnailSize);
    this.requestOptions = (RequestOptions) options;
    // Must stay non-zero, because onCreateViewHolder treats view type 0 as the image row and
    // anything else as a loading row.
    this.headerType = 1;
  }

  @Override
  public int getItemCount() {
    // Only images is counted; imagesDates does not affect the size.
    return this.images.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == 0) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.locimages_adapterrow, parent, false);
      return new ImageItemHolder(view);
    } else {
      View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.locitem_loading, parent, false);
      return new LoadingHolder(loadingView);
    }
  }
}
