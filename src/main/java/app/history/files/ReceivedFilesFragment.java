/*
 * Lists the files received into the lokuSHAREALL share folder as four category rows with counts,
 * and swaps that list for a child screen while one is on the back stack. onCreateView inflates the
 * layout and posts LoadFilesRunnable 100 ms later on a handler created on the calling thread. The
 * two static scanners each build a single TransferState that buckets documents, ebooks and
 * archives. bindCategoryCounts writes the counts and folder click listeners into views found
 * through the shared viewCache, and registers the fragment as a back stack listener so
 * onBackStackChanged can toggle between the category list and the frame layout. onDestroyView
 * removes the pending load and drops the cached views.
 */
package app.history.files;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.media.TransferState;
import app.filelist.model.FileItem;
import app.coroutines.util.FileTypeChecker;
import app.coroutines.util.FileUtils;
import app.filelist.viewmodel.MediaViewModel;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ReceivedFilesFragment extends androidx.fragment.app.Fragment implements FragmentManager.OnBackStackChangedListener {

        /**
         * Emptied on each onCreateView, so a recreated view starts with no categories; the two
         * scanners return their own new lists rather than filling this one.
         */
        public ArrayList<TransferState> fileCategories = new ArrayList<>();

        public View viewFinal;
        /**
         * Keyed by view id and holds views of the current root only; it is cleared in
         * onDestroyView because a cached view from an earlier hierarchy would point at detached
         * widgets.
         */
        public Map<Integer, View> viewCache = new LinkedHashMap<>();
        public Context finalContext;

        /**
         * Created in onCreateView and null before that, which is why onDestroyView checks it
         * before removing callbacks.
         */
        public Handler handler;

        /**
         * One instance made in the constructor, so removeCallbacks in onDestroyView matches the
         * exact object that was posted.
         */
        public final Runnable postReceivedCreateRunnable;

        public static final int DEFAULT_INDEX = 0;

        /**
         * Scoped to the host activity through ViewModelProvider(activity), so other fragments of
         * that activity get the same instance; stays null if onCreate ran with no activity.
         */
        public MediaViewModel viewModel;

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // A missing activity is turned into an exception that the empty catch swallows,
                // leaving viewModel null and no observer attached.
                try {
                        FragmentActivity activity = this.getActivity();
                        MediaViewModel model;
                        if (activity == null) {
                                model = null;
                        } else {
                                model = new ViewModelProvider(activity).get(MediaViewModel.class);
                        }

                        if (model == null) {
                                throw new Exception("Invalid Call");
                        }
                        this.viewModel = model;
                        // Passing the fragment as owner ties this observer to the fragment's
                        // lifecycle rather than the activity's.
                        model.showAudioPanel.observe(this, new NestedVisibilityObserver(this));
                } catch (Exception e) {
                }

        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull fails fast if the fragment is detached, instead of later scans receiving
        // a null context.
        this.finalContext = Objects.requireNonNull(this.getActivity());
        View view = inflater.inflate(R.layout.locrec_filefrag, container, false);
        this.viewFinal = view;
        this.fileCategories.clear();
        Handler newHandler = new Handler();
        this.handler = newHandler;
        // The delay lets the inflated view be returned and attached first, so getView() inside
        // findCachedView has a root when the posted load runs.
        newHandler.postDelayed(this.postReceivedCreateRunnable, 100L);
        return this.viewFinal;
    }

        @Override
        public void onDestroyView() {
                FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
                Handler currentHandler = this.handler;
                if (currentHandler != null) {
                        // Without this, a load still waiting out its 100 ms would run against a
                        // destroyed view.
                        currentHandler.removeCallbacks(this.postReceivedCreateRunnable);
                }

                super.onDestroyView();
                // Cleared after super.onDestroyView so the next onCreateView looks every view up
                // again.
                this.viewCache.clear();
        }

        public final Context getFinalContext() {
                return this.finalContext;
        }

        // Looks the view up in the fragment's root view (L) once and caches it.
        public View findCachedView(int viewId) {
            View view = this.viewCache.get(viewId);
            if (view == null) {
                View root = this.getView();
                if (root != null) {
                    view = root.findViewById(viewId);
                    if (view != null) {
                        this.viewCache.put(viewId, view);
                        return view;
                    }
                }
            }

            return view;
        }

        // Shows the frame while a screen is on the back stack, else the category list.
        @Override
        public void onBackStackChanged() {
            Activity activity = this.getActivity();
            Boolean isFinishing = null;
            if (activity != null) {
                isFinishing = activity.isFinishing();
            }

            if (!isFinishing) {
                // Any child entry means a pushed screen is showing: the list is set GONE (8) and
                // the frame VISIBLE (0); an empty back stack reverses both.
                if (this.getChildFragmentManager().getBackStackEntryCount() > 0) {
                    ((LinearLayout) this.findCachedView(R.id.recFileMainLin)).setVisibility(8);
                    ((FrameLayout) this.findCachedView(R.id.recFileFrameLayout)).setVisibility(0);
                } else {
                    ((LinearLayout) this.findCachedView(R.id.recFileMainLin)).setVisibility(0);
                    ((FrameLayout) this.findCachedView(R.id.recFileFrameLayout)).setVisibility(8);
                }
            }

        }

    // Sorts the non-empty files of the share folder in Downloads into categories.
    public static final ArrayList<TransferState> scanDownloadFolder(Context context) {
        ArrayList<TransferState> fileCategories = new ArrayList<>();

        try {
                // The folder is the public Downloads directory plus /lokuSHAREALL; if it does not
                // exist the empty list is returned at once.
                File mainDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .toString() + "/lokuSHAREALL");
                if (!mainDir.exists()) return fileCategories;

                TransferState transferStateMainFile = new TransferState();
                File[] fileList = mainDir.listFiles();
                // A null or zero-length listing also leaves the list empty, so a successful scan
                // returns either no entries or exactly one TransferState.
                if (fileList != null) {
                        boolean isFileListEmpty = fileList.length == 0;
                        if (!isFileListEmpty) {
                                for (int index = 0; index < fileList.length; index++) {
                                          File tempFile = fileList[index];
                                          String absolutePathOfFile = tempFile.getAbsolutePath();
                                          // Zero-byte files are skipped by checking the file
                                          // length.
                                          if (tempFile.length() > 0 && absolutePathOfFile.length() > 0) {
                                                  FileItem fileItem = new FileItem();
                                                  fileItem.setName(tempFile.getName());
                                                  fileItem.setPath(absolutePathOfFile);
                                                  fileItem.selected = false;
                                                  long fileLength = tempFile.length();
                                                  // The short human-readable size text from
                                                  // formatShortFileSize is what is stored through
                                                  // setMimeType, while size keeps the raw byte count.
                                                  fileItem.setMimeType(Formatter.formatShortFileSize(context, fileLength));
                                                  fileItem.size = fileLength;
                                                  // Checks run in this order and stop at the first
                                                  // match, so a path accepted by isDocument never
                                                  // reaches isEbook; documents go to imageFiles,
                                                  // ebooks to videoFiles, archives to audioFiles, a
                                                  // file matching none is dropped, and appFiles is
                                                  // never filled.
                                                  if (FileTypeChecker.isDocument(absolutePathOfFile)) {
                                                          transferStateMainFile.imageFiles.add(fileItem);
                                                  } else if (FileTypeChecker.isEbook(absolutePathOfFile)) {
                                                          transferStateMainFile.videoFiles.add(fileItem);
                                                  } else if (FileTypeChecker.isArchive(absolutePathOfFile)) {
                                                          transferStateMainFile.audioFiles.add(fileItem);
                                                  }
                                          }
                                }

                                fileCategories.add(transferStateMainFile);
                        }
                }
        } catch (Exception e) {
        }

        return fileCategories;
}

    // Sorts the non-empty files of the share folder known to the media store into categories.
    public static final ArrayList<TransferState> queryMediaFiles(Context context){
        ArrayList<TransferState> fileCategories = new ArrayList<>();
        Cursor cursor = null;

        try {
                Uri queryUri = MediaStore.Files.getContentUri("external");
                TransferState videoMainState = new TransferState();
                // Searches the external files collection with a LIKE on the full path, so any
                // indexed path containing lokuSHAREALL matches, not only the Downloads folder; the
                // null projection returns all columns and rows come newest first by date_modified.
                cursor = context.getContentResolver().query(queryUri, null, "_data like ?", new String[]{"%lokuSHAREALL%"}, "date_modified" + " DESC");
                if (cursor != null) {
                        // If the _data column is absent this throws, the catch logs it, and the
                        // list is returned still empty.
                        int columnIndexData = cursor.getColumnIndexOrThrow("_data");

                        while (cursor.moveToNext()) {
                                String fileAbsolutePath = cursor.getString(columnIndexData);
                                FileItem videoFileItem = new FileItem();
                                File tempFile = new File(fileAbsolutePath);
                                // File.length() is 0 for both empty and no-longer-existing files,
                                // so rows whose file was deleted after indexing are skipped too.
                                if (tempFile.length() > 0) {
                                          String fileName = tempFile.getName();
                                          videoFileItem.setName(fileName);
                                          videoFileItem.setPath(fileAbsolutePath);
                                          videoFileItem.selected = false;
                                          long fileLength = tempFile.length();
                                          String fileSize = Formatter.formatShortFileSize(context, fileLength);
                                          videoFileItem.setMimeType(fileSize);
                                          videoFileItem.size = fileLength;
                                          // Same first-match bucketing as scanDownloadFolder.
                                          if (FileTypeChecker.isDocument(fileAbsolutePath)) {
                                                  videoMainState.imageFiles.add(videoFileItem);
                                          } else if (FileTypeChecker.isEbook(fileAbsolutePath)) {
                                                  videoMainState.videoFiles.add(videoFileItem);
                                          } else if (FileTypeChecker.isArchive(fileAbsolutePath)) {
                                                  videoMainState.audioFiles.add(videoFileItem);
                                          }
                                }
                        }

                        // Added even when no row matched, so a non-null cursor yields one
                        // TransferState, possibly with all buckets empty.
                        fileCategories.add(videoMainState);
                }
        } catch (Exception e) {
                Log.i("exceptionOther", "getLockConfirm: video count " + e);
        } finally {
                // Closing in finally releases the cursor on both the normal and the exception
                // path.
                if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                }
        }

        return fileCategories;
}

    /**
     * Each count is shown in parentheses, e.g. three entries in imageFiles give "(3)"; the
     * large-files row reads appFiles, which neither scanner fills. Only index 0 is read, so an
     * empty list makes the first get(0) throw and the catch leaves every label and listener unset.
     */
    public static final void bindCategoryCounts(ReceivedFilesFragment fragment, ArrayList fileCategories) {
        try {
            ((TextView) fragment.findCachedView(R.id.recDocSize))
                    .setText("(" + ((TransferState) fileCategories.get(0)).imageFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recEbookSize))
                    .setText("(" + ((TransferState) fileCategories.get(0)).videoFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recArchiveSize))
                    .setText("(" + ((TransferState) fileCategories.get(0)).audioFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recLargeSize))
                    .setText("(" + ((TransferState) fileCategories.get(0)).appFiles.size() + ")");
            ((RelativeLayout) fragment.findCachedView(R.id.recDocRel))
                    .setOnClickListener(new DocsFolderClickListener(fileCategories, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recEbookRel))
                    .setOnClickListener(new EbooksFolderClickListener(fileCategories, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recArchiveRel))
                    .setOnClickListener(new ArchivesFolderClickListener(fileCategories, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recLargeRel))
                    .setOnClickListener(new LargeFilesFolderClickListener(fileCategories, fragment));
            // Removing before adding keeps the fragment registered once even when this binding
            // runs again, so onBackStackChanged is not called twice per change.
            fragment.getChildFragmentManager().removeOnBackStackChangedListener(fragment);
            fragment.getChildFragmentManager().addOnBackStackChangedListener(fragment);
        } catch (Exception e) {
        }

    }

    public ReceivedFilesFragment() {
        // Built here because the field is final; the runnable is given this fragment as its
        // target.
        this.postReceivedCreateRunnable = new LoadFilesRunnable(this);
    }

}
