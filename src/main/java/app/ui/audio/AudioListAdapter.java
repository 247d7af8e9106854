/*
 * Shows a list of audio FileItem entries in a RecyclerView with two kinds of row. An item whose
 * name is empty gets a loading row with a progress bar. Any other item gets a row with a Glide
 * thumbnail, its name, the file's date, its mimeType text and a selected or unselected icon.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it from the shared audios list. Taps go to AudioPreviewClickListener and
 * AudioSelectClickListener, which read this adapter's public list and listener fields, so the two
 * setters must run before taps do anything.
 */
package app.ui.audio;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import app.filelist.model.FileItem;
import app.interfaces.listeners.LocAudioClickFace;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list shared with the click listeners, which index it by the position captured at
     * bind time; nothing in this adapter modifies it.
     */
    public final ArrayList<FileItem> audios;
    public final Context context;
    /**
     * Both listeners stay null until their setters run; the click listeners check for null and
     * then ignore the tap.
     */
    public LocAudioClickFace previewListener;
    public DeleteInterface deleteListener;
    /**
     * Pixel size from the _50sdp dimension, used as both width and height of every decoded
     * thumbnail.
     */
    public final int thumbSize;
    /**
     * Built once and applied to every thumbnail request, so all rows share disk caching of both
     * source and resized data, center cropping, the placeholder and the square size.
     */
    public final RequestOptions requestOptions;
    /**
     * View type for loading rows; normal audio rows use 0.
     */
    public final int loadingViewType = 1;
    /**
     * Default date style for the device locale, used to format each file's last-modified time.
     */
    public final DateFormat dateFormat;

    public AudioListAdapter(
            ArrayList<FileItem> audios,
            Context context) {
        super();
        this.audios = audios;
        this.context = context;
        // getDimension returns a float in pixels and the cast truncates it, so 50.7 becomes 50.
        this.thumbSize = (int) context.getResources().getDimension(R.dimen._50sdp);
        BaseRequestOptions<?> request = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.locaudio_placeholder)
                .override(this.thumbSize, this.thumbSize);
        // The chained calls return a BaseRequestOptions reference, so it is cast back to
        // RequestOptions to fit the field.
        this.requestOptions = (RequestOptions) request;
        this.dateFormat = SimpleDateFormat.getDateInstance();
    }

    @Override
    public int getItemCount() {
        return this.audios.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Items without a name are shown as loading rows
        if (this.audios.get(position).name.length() == 0) {
            return loadingViewType;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the audio row layout and every other type gets the loading layout;
        // attachToRoot is false so RecyclerView attaches the view itself.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.hisaudio_adapter_row, parent, false);
            return new AudioViewHolder(view);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view2 = inflater.inflate(R.layout.locitem_loading, parent, false);
            return new LoadingViewHolder(view2);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled between positions, so the thumbnail visibility, both icons, the
        // texts and both click listeners are set again on every bind.
        if (holder instanceof AudioViewHolder) {
            AudioViewHolder viewHolder = (AudioViewHolder) holder;
            try {
                viewHolder.thumb.setVisibility(View.VISIBLE);
                File videoFile = new File(audios.get(position).path);
                // lastModified returns 0 for a missing or unreadable file, so the row shows a date
                // at the epoch rather than failing.
                Date last_modDate = new Date(videoFile.lastModified());
                String date_modify = this.dateFormat.format(last_modDate);

                // Use the item's thumbnail source if it has one, otherwise the placeholder
                RequestBuilder<android.graphics.drawable.Drawable> manager;
                // A non-empty subtitle string is passed to Glide as the image model; an empty one
                // loads the placeholder drawable itself.
                if (audios.get(position).subtitle.length() > 0) {
                    manager = Glide.with(this.context).asDrawable();
                    manager = manager.load(audios.get(position).subtitle);
                } else {
                    manager = Glide.with(this.context)
                            .load(R.drawable.locaudio_placeholder);
                    manager.thumbnail(0.3f);
                }

                // into() replaces any earlier request on this ImageView, so a recycled row does
                // not end up showing the previous item's image.
                manager.apply(this.requestOptions).into(viewHolder.thumb);

                // Exactly one of the two icons is visible, matching the item's selected flag.
                if (audios.get(position).selected) {
                    viewHolder.selectedIcon.setVisibility(View.VISIBLE);
                    viewHolder.unselectedIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.selectedIcon.setVisibility(View.GONE);
                    viewHolder.unselectedIcon.setVisibility(View.VISIBLE);
                }

                viewHolder.nameText.setText(audios.get(position).name);
                viewHolder.dateText.setText(date_modify);
                // The size field is filled with the item's mimeType string.
                viewHolder.sizeText.setText(audios.get(position).mimeType);

                // Each bind attaches a new listener carrying this adapter and the bound position,
                // replacing the one left from the row's previous item.
                viewHolder.previewLayout.setOnClickListener(
                        new AudioPreviewClickListener(this, position)
                );

                viewHolder.selectLayout.setOnClickListener(
                        new AudioSelectClickListener(this, position)
                );
            } catch (Exception ignored) {
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            // Loading rows carry no item data, so the bar is only made visible.
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener receives the item's path when a row's preview area is tapped.
     */
    public final void setPreviewListener(LocAudioClickFace locAudioClickFace) {
        this.previewListener = locAudioClickFace;
    }

    /**
     * The listener receives selection requests from a row's select area.
     */
    public final void setDeleteListener(DeleteInterface deleteInterface) {
        this.deleteListener = deleteInterface;
    }

    /**
     * Called with the tapped position, the whole audios list, that item's path and the requested
     * state: true if the item was unselected, false if it was selected. Nothing in this adapter
     * updates the flag, so the icons change only after the list is changed and rebound.
     */
    public interface DeleteInterface {
        void onSelectionChanged(
                int position,
                ArrayList<FileItem> list,
                String path,
                boolean isSelected);
    }

    /**
     * Holds a row's views, looked up once per inflated row so binding does not search the view
     * tree again.
     */
    public static final class AudioViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumb;
        public TextView nameText;
        public TextView dateText;
        public TextView sizeText;
        public ImageView selectedIcon;
        public ImageView unselectedIcon;
        public RelativeLayout previewLayout;
        public RelativeLayout selectLayout;

        public AudioViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.audioThumb);
            this.thumb = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.audioName);
            this.nameText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.audioDate);
            this.dateText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.audioSize);
            this.sizeText = (TextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.audioSelected);
            this.selectedIcon = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.audioUnSelected);
            this.unselectedIcon = (ImageView) findViewById6;
            View findViewById7 = view.findViewById(R.id.hisAudioPreviewRel);
            this.previewLayout = (RelativeLayout) findViewById7;
            View findViewById8 = view.findViewById(R.id.hisAudioSelectRel);
            this.selectLayout = (RelativeLayout) findViewById8;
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
