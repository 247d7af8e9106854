/*
 * Binds the sender's transfer rows to a RecyclerView and fills in thumbnails lazily.
 * onBindViewHolder reads each TransferRow's status and completeFlag, picks an icon, a type label
 * and an action text, and attaches a FileClickListener that reports taps through the
 * FileSendCallback in listener. When an app icon or audio art is missing, it shows a placeholder
 * and starts an AsyncTask that holds the adapter weakly. The task stores its result in the same
 * TransferRow off the main thread, then calls notifyItemChanged so the next bind uses the stored
 * image. receiverList is shared by the adapter, the tasks and the click listener, and each of them
 * addresses a row by the position it had at bind time.
 */
package app.sender.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileTypeChecker;
import app.coroutines.util.FileUtils;

import app.model.TransferRow;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Adapter for the sender's file list, one row per TransferRow in receiverList. Each row's icon, type
 * label and action text come from its status, completeFlag and MIME type. App icons and audio art
 * load on background tasks that write their result back into receiverList.
 */
public final class SenderFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Recomputed on every bind from the last row's status; FileClickListener refuses to send while
     * it is false.
     */
    public boolean downloadComplete;
    /**
     * Receives taps on finished rows; while it is null, such taps do nothing.
     */
    public FileSendCallback listener;
    /**
     * Held by reference and written by the background tasks through a position captured at bind
     * time. If the list is reordered while a task runs, the result lands on whatever row then sits
     * at that index.
     */
    public final ArrayList<TransferRow> receiverList;
    public final Context context;
    /**
     * Thumbnail edge in pixels, taken from the _35sdp dimension and truncated to int; every option
     * set below overrides loads to this square.
     */
    public final int dimen;
    public final RequestOptions imageOptions;
    public final RequestOptions videoOptions;
    public final RequestOptions audioOptions;
    public final RequestOptions appOptions;
    public final RequestOptions zipOptions;
    public final RequestOptions fileOptions;

    /**
     * Holds no state of its own and only hosts the two background loader tasks.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Pulls embedded cover art out of an audio file on a worker thread and stores a scaled
         * copy in the row's audioThumbnail. The bind starts it at most once per row because of the
         * row's audioRequested flag.
         */
        public static final class AudioThumbnailTask extends AsyncTask {
            public String audioPath = "";
            /**
             * Weak, so a running task does not keep a discarded adapter alive; each use calls
             * get() again because the referent can be cleared between calls.
             */
            public final WeakReference<SenderFileAdapter> adapterRef;
            public int position;

            @Override
            public Object doInBackground(Object[] voids) {
                Intrinsics.checkNotNullParameter((Void[]) voids, "voids");
                try {
                    // If the adapter has been collected or the path no longer exists, nothing is
                    // stored and the row's audioThumbnail stays null.
                    if (this.adapterRef.get() != null) {
                        File file = new File(this.audioPath);
                        if (file.exists()) {
                            Uri uri = Uri.fromFile(file);
                            Intrinsics.checkNotNullExpressionValue(uri, "fromFile(checkFile)");
                            SenderFileAdapter adapter = this.adapterRef.get();
                            Intrinsics.checkNotNull(adapter);
                            Context context = adapter.context;
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            Bitmap bitmap = null;
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                if (uri.getPath() != null) {
                                    mediaMetadataRetriever.setDataSource(context.getApplicationContext(), uri);
                                    byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                                    if (embeddedPicture != null) {
                                        // A file without embedded art leaves bitmap null, so the
                                        // row keeps its placeholder.
                                        bitmap = BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length, options);
                                    }
                                }
                            } catch (Exception ex) {
                                Log.i("exceptionAudio", "loadAudioThumbnail: check it why audio thumb = " + ex + " ");
                            } finally {
                                // Released in finally so the retriever is freed whether extraction
                                // succeeded or threw.
                                mediaMetadataRetriever.release();
                            }
                            if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                                // The art is forced to 150x150 whatever its aspect, e.g. 600x400
                                // becomes 150x150; Glide then center-crops it to dimen.
                                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                                SenderFileAdapter target = this.adapterRef.get();
                                Intrinsics.checkNotNull(target);
                                // Written on the worker thread; the main thread reads it only on
                                // the rebind that onPostExecute triggers.
                                target.receiverList.get(this.position).audioThumbnail = createScaledBitmap;
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute((Void) obj);
                try {
                    if (this.adapterRef.get() != null) {
                        SenderFileAdapter adapter = this.adapterRef.get();
                        if (adapter != null) {
                            adapter.notifyItemChanged(this.position);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public AudioThumbnailTask(SenderFileAdapter contextAdapter, String audioPath, int position) {
                Intrinsics.checkNotNullParameter(contextAdapter, "contextAdapter");
                Intrinsics.checkNotNullParameter(audioPath, "audioPath");
                this.adapterRef = new WeakReference<>(contextAdapter);
                this.audioPath = audioPath;
                this.position = position;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        }

        /**
         * Resolves an installer package's icon on a worker thread through loadAppIcon and stores
         * it in the row's appIcon.
         */
        public static final class IconLoaderTask extends AsyncTask {
            public String appPath = "";
            public final WeakReference<SenderFileAdapter> adapterRef;
            public int position;

            @Override
            public Object doInBackground(Object[] voids) {
                Intrinsics.checkNotNullParameter((Void[]) voids, "voids");
                try {
                    if (this.adapterRef.get() != null) {
                        SenderFileAdapter adapter = this.adapterRef.get();
                        Drawable drawable = null;
                        if (adapter != null) {
                            // loadAppIcon returns the placeholder on failure, so appIcon becomes
                            // non-null after a run and later binds stop starting new tasks for the
                            // row.
                            drawable = SenderFileAdapter.loadAppIcon(adapter, this.appPath);
                        }
                        SenderFileAdapter target = this.adapterRef.get();
                        Intrinsics.checkNotNull(target);
                        target.receiverList.get(this.position).appIcon = drawable;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Object obj) {
                super.onPostExecute((Void) obj);
                try {
                    if (this.adapterRef.get() != null) {
                        SenderFileAdapter adapter = this.adapterRef.get();
                        if (adapter != null) {
                            adapter.notifyItemChanged(this.position);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            public IconLoaderTask(SenderFileAdapter contextAdapter, String appPath, int position) {
                Intrinsics.checkNotNullParameter(contextAdapter, "contextAdapter");
                Intrinsics.checkNotNullParameter(appPath, "appPath");
                this.adapterRef = new WeakReference<>(contextAdapter);
                this.appPath = appPath;
                this.position = position;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }
        }
    }

    /**
     * Looks up the row's views once per inflated row; each lookup fails fast through Intrinsics if
     * the layout lacks that id.
     */
    public static final class FileRowHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView sizeView;
        public TextView progressView;
        public TextView typeView;

        public FileRowHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.senderFileIcon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.senderFileIcon)");
            this.iconView = (ImageView) findViewById;
            View nameFound = view.findViewById(R.id.senderFileName);
            Intrinsics.checkNotNullExpressionValue(nameFound, "view.findViewById(R.id.senderFileName)");
            this.nameView = (TextView) nameFound;
            View sizeFound = view.findViewById(R.id.senderFileSize);
            Intrinsics.checkNotNullExpressionValue(sizeFound, "view.findViewById(R.id.senderFileSize)");
            this.sizeView = (TextView) sizeFound;
            View progressFound = view.findViewById(R.id.senderFileProgress);
            Intrinsics.checkNotNullExpressionValue(progressFound, "view.findViewById(R.id.senderFileProgress)");
            this.progressView = (TextView) progressFound;
            View typeFound = view.findViewById(R.id.fileTypeText);
            Intrinsics.checkNotNullExpressionValue(typeFound, "view.findViewById(R.id.fileTypeText)");
            this.typeView = (TextView) typeFound;
            View rowFound = view.findViewById(R.id.senderFilesRowRel);
            Intrinsics.checkNotNullExpressionValue(rowFound, "view.findViewById(R.id.senderFilesRowRel)");
            RelativeLayout relativeLayout = (RelativeLayout) rowFound;
        }
    }

    /**
     * Called from FileClickListener with a file that exists and the row's current type label, such
     * as "video" or "other".
     */
    public interface FileSendCallback {
        void onSendFile(File file, String fileType);
    }

    /**
     * Returns a 150x150 icon for an .apk path, falling back to the app placeholder. A path failing
     * the .apk check, an unreadable archive, a bitmap that cannot be made and any exception all
     * yield the placeholder, so the result is never null. It is static and takes the adapter so
     * IconLoaderTask can call it with its weakly held adapter.
     */
    public static final Drawable loadAppIcon(SenderFileAdapter adapter, String sourceDir) {
        Drawable drawable = adapter.context.getResources().getDrawable(R.drawable.locapp_placeholder);
        Intrinsics.checkNotNullExpressionValue(drawable, "context.resources.getDra\u2026wable.locapp_placeholder)");
        try {
            if (FileUtils.endsWith(sourceDir, ".apk", false, 2)) {
                // Parses the archive without installing it; the result is null when the file is
                // not a readable package.
                PackageInfo packageArchiveInfo = adapter.context.getPackageManager().getPackageArchiveInfo(sourceDir, 1);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    // Pointing both source paths at the archive lets loadIcon read the icon from
                    // the file itself.
                    applicationInfo.sourceDir = sourceDir;
                    applicationInfo.publicSourceDir = sourceDir;
                    Drawable loadIcon = applicationInfo.loadIcon(adapter.context.getPackageManager());
                    Intrinsics.checkNotNullExpressionValue(loadIcon, "appIcon");
                    // Whatever Drawable type the icon is, it is drawn into a bitmap first, so it
                    // can be scaled to 150x150 and wrapped as a plain BitmapDrawable.
                    Bitmap bitmap = adapter.toBitmap(loadIcon);
                    if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                        if (createScaledBitmap != null && createScaledBitmap.getWidth() > 0 && createScaledBitmap.getHeight() > 0) {
                            Log.i("checkBlocker", "getAppIconFromFile: scaledBitmap   " + createScaledBitmap.getWidth() + "      " + createScaledBitmap.getHeight());
                            return new BitmapDrawable(adapter.context.getResources(), createScaledBitmap);
                        }
                    }
                }
            }
            return drawable;
        } catch (Exception ex) {
            Log.i("miCrash", "getBitmapFromDrawable: check 111   " + ex + ' ');
            return drawable;
        }
    }

    /**
     * Chooses the row's look in a fixed order. Rows whose completeFlag is "true" are shown as
     * apps. Other rows whose status lacks "100" get the file placeholder. Finished rows are typed
     * by MIME prefix, then by the archive check, and anything left is "other". Exceptions inside
     * the block are logged or swallowed.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileRowHolder holder = (FileRowHolder) viewHolder;

        Intrinsics.checkNotNullParameter(holder, "holder");

        // Every branch leaves this block so that name, size and click listener are always bound
        bind:
        {
            try {
                ArrayList<TransferRow> receivers = receiverList;
                // All files are done once the last row reports 100
                downloadComplete = StringsKt.contains(receivers.get(receivers.size() - 1).status, "100", false);

                // An empty status shows "Pending"; otherwise the raw status text stays, and only
                // finished rows further down replace it with an action word.
                if ((receiverList.get(position).status.length() == 0 ? 1 : 0) != 0) {
                    TextView textView = holder.progressView;
                    textView.setText("Pending");

                } else {
                    holder.progressView.setText(receiverList.get(position).status);

                }

                // Compared ignoring case, so "TRUE" counts too. Every path inside this branch
                // leaves the block, so flagged rows never reach the MIME checks.
                if (FileUtils.textEquals(receiverList.get(position).completeFlag, "true", true)) {

                    try {
                        if (StringsKt.contains(receiverList.get(position).status, "100", true)) {

                            holder.typeView.setText("app");

                            // Each bind that still sees a null appIcon starts another loader task,
                            // so several can run before the first one stores its result.
                            if (receiverList.get(position).appIcon != null) {

                                Glide.with(context).load(receiverList.get(position).appIcon).apply(appOptions).into(holder.iconView);

                                Log.i("miRedCrash", "getBitmapFromDrawable: getting Nott Icon ");

                            } else {
                                Log.i("miRedCrash", "getBitmapFromDrawable: getting Icon ");

                                Glide.with(context).load(R.drawable.locapp_placeholder).apply(appOptions).into(holder.iconView);

                                new Companion.IconLoaderTask(this, receiverList.get(position).path, position).execute(new Void[0]);

                            }

                            holder.progressView.setText("Install");

                            holder.progressView.setEnabled(true);

                            TextView textView = holder.progressView;
                            Resources resources = context.getResources();
                            int colorId = R.color.colorPrimary;
                            textView.setTextColor(resources.getColor(colorId));
                            break bind;

                        }

                        // A flagged row still in transfer keeps its status text and gets only the
                        // app placeholder.
                        Glide.with(context).load(R.drawable.locapp_placeholder).apply(appOptions).into(holder.iconView);
                        break bind;
                    } catch (Exception ex) {
                        Log.i("miCrash", "getBitmapFromDrawable: check 23234   " + ex + " ");
                        break bind;
                    }
                }

                // An unflagged row whose status lacks "100" keeps its status text and a generic
                // file icon, and its type label is not set here.
                if (!StringsKt.contains(receiverList.get(position).status, "100", true)) {

                    Glide.with(context).load(R.drawable.locfile_placeholder).apply(fileOptions).into(holder.iconView);
                    break bind;
                }

                try {
                    // getMimeType returns "" or "null" for unknown extensions, and both fail every
                    // prefix check, so such files fall through to the archive check and then to
                    // "other".
                    if (FileUtils.startsWith(getMimeType(receiverList.get(position).path), "video/", false, 2)) {
                        holder.typeView.setText("video");

                        holder.progressView.setText("Play");

                        holder.progressView.setEnabled(true);

                        TextView textView = holder.progressView;
                        Resources resources = context.getResources();
                        int colorId = R.color.colorPrimary;
                        textView.setTextColor(resources.getColor(colorId));

                        // Glide loads straight from the file path and decodes a frame of the video
                        // as the icon.
                        RequestBuilder<Drawable> request = Glide.with(context).load(receiverList.get(position).path);
                        request.thumbnail(0.5F);
                        request.apply(videoOptions).into(holder.iconView);
                    } else if (FileUtils.startsWith(getMimeType(receiverList.get(position).path), "audio/", false, 2)) {
                        holder.typeView.setText("audio");

                        holder.progressView.setText("Play");

                        holder.progressView.setEnabled(true);

                        TextView textView = holder.progressView;
                        Resources resources = context.getResources();
                        int colorId = R.color.colorPrimary;
                        textView.setTextColor(resources.getColor(colorId));
                        // Three states follow: stored art is shown; art not yet requested gets
                        // marked, shown as a placeholder, and loaded by a task; art requested but
                        // still null (task running, or no art found) keeps the placeholder.
                        if (receiverList.get(position).audioThumbnail != null) {
                            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(receiverList.get(position).audioThumbnail);

                            request.apply(audioOptions).into(holder.iconView);
                        } else if (!receiverList.get(position).audioRequested) {
                            Log.i("isAudioInside", "populateItemRows: inside Audio ");
                            // Set before the task starts, so rebinds while it runs, including the
                            // one it triggers itself, do not start a second task.
                            receiverList.get(position).audioRequested = true;
                            Glide.with(context).asBitmap().load(R.drawable.locaudio_placeholder).apply(audioOptions).into(holder.iconView);
                            new Companion.AudioThumbnailTask(this, receiverList.get(position).path, position).execute(new Void[0]);
                        } else {
                            Log.i("isAudioInside", "populateItemRows: outSide Audio ");
                            if (receiverList.get(position).audioThumbnail == null) {
                                Glide.with(context).asBitmap().load(R.drawable.locaudio_placeholder).apply(audioOptions).into(holder.iconView);
                            }
                        }
                    } else if (FileUtils.startsWith(getMimeType(receiverList.get(position).path), "image/", false, 2)) {

                        holder.typeView.setText("image");

                        holder.progressView.setText("Preview");

                        holder.progressView.setEnabled(true);

                        TextView textView = holder.progressView;
                        Resources resources = context.getResources();
                        int colorId = R.color.colorPrimary;
                        textView.setTextColor(resources.getColor(colorId));

                        RequestBuilder<Drawable> request = Glide.with(context).load(receiverList.get(position).path);
                        request.thumbnail(0.5F);

                        request.apply(imageOptions).into(holder.iconView);
                    } else if (FileTypeChecker.isArchive(receiverList.get(position).path)) {
                        holder.typeView.setText("zip");

                        holder.progressView.setText("Open");
                        holder.progressView.setEnabled(true);

                        TextView textView = holder.progressView;
                        Resources resources = context.getResources();
                        int colorId = R.color.colorPrimary;
                        textView.setTextColor(resources.getColor(colorId));
                        Glide.with(context).load(R.drawable.loczip_placeholder).apply(zipOptions).into(holder.iconView);
                    } else {
                        holder.typeView.setText("other");

                        holder.progressView.setText("Open");

                        holder.progressView.setEnabled(true);

                        TextView textView = holder.progressView;
                        Resources resources = context.getResources();
                        int colorId = R.color.colorPrimary;
                        textView.setTextColor(resources.getColor(colorId));
                        Glide.with(context).load(R.drawable.locfile_placeholder).apply(fileOptions).into(holder.iconView);
                    }
                } catch (Exception ignored) {
                }
            } catch (Exception ex) {
                Log.i("checkReceiveAdapter", Intrinsics.stringPlus("parsingHead: ImagePath exception === ", ex));
            }
        }
        holder.nameView.setText(receiverList.get(position).name);
        holder.sizeView.setText(receiverList.get(position).size);
        // The listener captures this position and holder; a later bind of the same holder replaces
        // it with one for the new position.
        holder.progressView.setOnClickListener(new FileClickListener(this, position, holder));
    }


    /**
     * viewType is not consulted, so every row uses the same layout and holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.locsender_adapterrow, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   \u2026dapterrow, parent, false)");
        return new FileRowHolder(inflate);
    }

    /**
     * Builds six Glide option sets that share full disk caching, center crop and a dimen-by-dimen
     * override, and differ only in their placeholder; the bind picks one per file type.
     */
    public SenderFileAdapter(ArrayList<TransferRow> receiverList, Context context) {
        Intrinsics.checkNotNullParameter(receiverList, "receiverList");
        Intrinsics.checkNotNullParameter(context, "context");
        this.receiverList = receiverList;
        this.context = context;
        int dimension = (int) context.getResources().getDimension(R.dimen._35sdp);
        this.dimen = dimension;
        DiskCacheStrategy kVar = DiskCacheStrategy.ALL;
        RequestOptions imageRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.locimage_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(imageRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.imageOptions = imageRequest;
        RequestOptions videoRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.dorratro_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(videoRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.videoOptions = videoRequest;
        RequestOptions audioRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.locaudio_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(audioRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.audioOptions = audioRequest;
        RequestOptions appRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.locapp_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(appRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.appOptions = appRequest;
        RequestOptions zipRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.loczip_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(zipRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.zipOptions = zipRequest;
        RequestOptions fileRequest = new RequestOptions().diskCacheStrategy(kVar).placeholder(R.drawable.locfile_placeholder).centerCrop().override(dimension, dimension);
        Intrinsics.checkNotNullExpressionValue(fileRequest, "RequestOptions()\n       \u2026.override(dimenW, dimenW)");
        this.fileOptions = fileRequest;
    }

    @Override
    public int getItemCount() {
        return this.receiverList.size();
    }

    /**
     * Renders any Drawable onto a new ARGB_8888 bitmap at its intrinsic size. Math.max turns the
     * -1 that size-less drawables report into 1, so -1 by 48 becomes 1 by 48. Returns null only if
     * creating the bitmap throws.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1), Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (Exception ex) {
            Log.i("miCrash", "getBitmapFromDrawable: check   " + ex + ' ');
        }
        return bitmap;
    }

    /**
     * Looks up the MIME type of the text after the last dot; for example, "/x/song.mp3" gives
     * "mp3" and then "audio/mpeg". An empty path or one without a dot returns "". An unknown
     * extension returns the string "null" through String.valueOf, which the bind's prefix checks
     * reject.
     */
    public final String getMimeType(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            if ((url.length() > 0 ? 1 : 0) != 0 && url.lastIndexOf('.') != -1) {
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                String substring = url.substring(url.lastIndexOf('.') + 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                return String.valueOf(singleton.getMimeTypeFromExtension(substring));
            }
        } catch (Exception ignored) {
            Log.i("mimeOthersExcept", "getFileMimeType:");
        }
        return "";
    }
}
