/*
 * Shows a list of picked documents and keeps the picks in three path-keyed lists plus the shared
 * FetchRegistry. onCreateView must run first, since it sets the context, both handlers, the views
 * and the EventBus registration that the other methods use. Files come in two ways: the first
 * sticky NestedFilesEvent replaces allFiles, and onActivityResult hands one picked URI to
 * loadFilesFromUri or several to a MultiSelectTask. The adapter built in initRecycler calls back
 * into onItemCheckChanged and openFile, which move entries between checkedFiles and uncheckedFiles
 * and post follow-up work to threadHandler. onDestroyView resets the flags and lists so the next
 * view starts empty and takes the sticky event again.
 */
package app.files.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.ui.pager.FilesAdapter;
import app.media.fetch.FetchRegistry;
import app.media.TransferState;
import app.filelist.model.FileItem;
import app.filelist.event.NestedFilesEvent;
import app.viewmodel.sender.SenderViewModel;
import app.coroutines.util.FileTypeChecker;
import app.coroutines.util.FileUtils;
import app.filelist.viewmodel.MediaViewModel;

/**
 * Keeps three lists of files keyed by path (all, checked, unchecked). Files come either from a
 * sticky event or from picked content URIs, and each new pick is also filed into the first entry
 * of FetchRegistry.transferStates.
 */
public final class NestedFilesFragment extends androidx.fragment.app.Fragment implements FilesAdapter.FilesClickInterface {

    /**
     * Request code passed with the picker intent; onActivityResult only handles results that carry
     * this code together with RESULT_OK.
     */
    public final int PICK_FILE_REQUEST = 367;

    public final String[] mimeTypes = new String[]{"application/doc", "application/docx", "application/xls", "application/xlsx",
            "application/ppt", "application/pptx", "text/plain", "application/txt", "application/pdf",
            "application/epub", "application/mobi", "application/azw3", "application/azw", "application/rar",
            "application/zip", "application/7z", "application/iso", "application/tar.bz2", "application/tar.gz"};

    // read and write uri permission
    public final int takeFlags = 3;
    /**
     * Set by the first NestedFilesEvent so later deliveries are ignored; onDestroyView sets it
     * back to false so a rebuilt view takes the event again.
     */
    public boolean appsLoaded;
    /**
     * Not final: eventBusApps swaps in a new list object, while the URI loaders append to
     * whichever list is current. The adapter receives the reference that exists when initRecycler
     * runs.
     */
    public ArrayList<FileItem> allFiles = new ArrayList<>();
    /**
     * Entries are matched by their path string, not by object identity, so the same file never
     * appears twice here. Its size is compared with allFiles to decide whether the select-all icon
     * shows as selected.
     */
    public final ArrayList<FileItem> checkedFiles = new ArrayList<>();
    /**
     * Holds items the user has unchecked; an item that is checked again is removed from this list
     * in onItemCheckChanged.
     */
    public final ArrayList<FileItem> uncheckedFiles = new ArrayList<>();
    /**
     * Set to "Documents" when a sticky event brings files and reset to "Unknown" in onDestroyView.
     */
    public String sourceLabel = "Unknown";

    /**
     * Cache for findCachedView, keyed by view id; it is cleared in onDestroyView so views from a
     * destroyed layout are not handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int NO_FLAGS = 0;

    public ImageView recFileSelectAll, centerAddIcon, bottomAdIcon;
    public TextView nestedPath;
    public MediaViewModel viewModel;
    /**
     * Set to the host activity in onCreateView; every Glide load, toast, adapter and content query
     * here uses it, so it is null until onCreateView has run.
     */
    public Context finalContext;
    public FilesAdapter files11Adapter;
    public RecyclerView recyclerView;

    public View viewFinal;

    public ProgressDialog progressDialog;

    /**
     * Created on the main thread in onCreateView; onDestroy removes all of its pending callbacks.
     */
    public Handler threadHandler;
    /**
     * Runs delayedAppsRunnable 100 ms after a sticky event; onDestroyView removes that runnable
     * from it.
     */
    public Handler delayHandler;

    /**
     * Called when an item is checked or unchecked.
     *
     * @param position (@Integer) Checked Item position
     * @param files (@ArrayList<FileItem>) List of FileItem items
     * @param isChecked (@Boolean) TRUE if item is checked, FALSE otherwise*/
    @Override
    public void onItemCheckChanged(final int position, ArrayList<FileItem> files, boolean isChecked) {
        // A check adds the item once and posts only that item, while an uncheck moves it to
        // uncheckedFiles and posts a view model refresh.
        if (isChecked) {
            boolean itemAlreadyChecked = false;
            // The flag is set before the duplicate test, so an item already in checkedFiles still
            // gets selected = true even though nothing else changes.
            files.get(position).selected = isChecked;
            // Linear scan by path; with n checked items a check costs O(n).
            for (FileItem currentItem : checkedFiles) {
                if (currentItem.path.equals(files.get(position).path)) {
                    itemAlreadyChecked = true;
                    break;
                }
            }

            if (!itemAlreadyChecked) {
                checkedFiles.add(files.get(position));

                // The counts only, not the contents, are compared: with 3 items in allFiles, the
                // third distinct check makes both sizes 3 and switches the icon to the selected
                // drawable.
                if (checkedFiles.size() == allFiles.size()) {
                    com.bumptech.glide.Glide.with(getFinalContext()).load(R.drawable.locselected_ico).into(getRecFileSelectAll());
                    // The tag records which drawable is currently shown, because the image itself
                    // cannot be read back from the view.
                    getRecFileSelectAll().setTag(R.drawable.locselected_ico);
                }

                // Redraws only this row so its checkbox reflects the new selected flag.
                getFiles11Adapter().notifyItemChanged(position);

                // the item may have been unchecked before, so it is dropped from the unchecked list
                int indexPosition = -1;

                for (int listChecker = 0; listChecker < uncheckedFiles.size(); listChecker++) {
                    if (uncheckedFiles.get(listChecker).path.equals(files.get(position).path)){
                        indexPosition = listChecker;
                        break;
                    }
                }

                if (indexPosition != -1) {
                    uncheckedFiles.remove(indexPosition);
                }

                // A fresh one-item list, so the posted runnable gets only this change and not the
                // whole checkedFiles list.
                final ArrayList<FileItem> auxArray = new ArrayList<>();
                auxArray.add(files.get(position));

                // Posted rather than run inline, so it runs after this click handler returns, on
                // the handler's thread.
                getThreadHandler().post(new SelectionSendRunnable(this, auxArray));

                return;
            } else {

                // Duplicate check: the lists, the icon and the posted work are left unchanged.
                Log.i("singleCheckDone","singleItemClicked: trueeee nottt added ");
                return;
            }
        } else {

            // Finds the item's slot in checkedFiles by path; -1 means it was not checked, and then
            // nothing is removed.
            int foundIndex = -1;
            for (int loops = 0; loops < checkedFiles.size(); loops++) {
                if (checkedFiles.get(loops).path.equals(files.get(position).path)) {
                    foundIndex = loops;
                    break;
                }
            }

            if (foundIndex != -1) {
                // Removes the entry found by path, which can be a different object from
                // files.get(position).
                checkedFiles.remove(checkedFiles.get(foundIndex));
            }

            // mark the item as unchecked if it is already listed, otherwise add it to the unchecked list
            int uncheckedIndex = -1;
            for (int listChecker = 0; listChecker < uncheckedFiles.size();listChecker++){
                if (uncheckedFiles.get(listChecker).path.equals(files.get(position).path)){
                    uncheckedIndex = listChecker;
                    break;
                }
            }
            // An entry already listed is only re-flagged, so uncheckedFiles holds each path at
            // most once.
            if (uncheckedIndex != -1){
                uncheckedFiles.get(uncheckedIndex).selected = false;
            }else {
                uncheckedFiles.add(files.get(position));
            }

            // Set after the list updates so the adapter redraw below shows the unchecked state.
            files.get(position).selected = isChecked;
            getFiles11Adapter().notifyItemChanged(position);
            // After any uncheck, not every file is checked, so the select-all icon always goes
            // back to the unselected drawable here.
            getRecFileSelectAll().setTag(R.drawable.locunselected_ico);
            com.bumptech.glide.Glide.with(getFinalContext()).load(R.drawable.locunselected_ico).into(getRecFileSelectAll());

            // Unlike a check, an uncheck posts no per-item list, only this refresh runnable.
            getThreadHandler().post(new ViewModelRefreshRunnable(this));

        }
    }

    /**
     * This open's an file using any intent compatible device's app available to open this file
     *
     * @param filePath @String, Absolute path of the file you want to open
     */
    @Override
    public void openFile(String filePath) {
            // A path that does not exist on disk returns silently with no message; a picked
            // document (a content:// address) opens through its URI.
            File file = new File(filePath);
            boolean picked = filePath.startsWith("content://");
            if (picked || file.exists()) {
                Context context = getFinalContext();
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Lets the receiving app read the content or FileProvider-style URI put in the
                    // intent below.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(
                            picked ? Uri.parse(filePath) : Build.VERSION.SDK_INT >= 24 ? FileUtils.getFileUri(context, file) : Uri.fromFile(file),
                            "*/*");
                    // A null result means no installed activity handles this view intent, so the
                    // user gets a toast instead of an empty chooser.
                    if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                        // Wrapped in a chooser so the user picks the app every time rather than a
                        // stored default being used.
                        context.startActivity(Intent.createChooser(intent, "Open With"));
                    } else {
                        Toast.makeText(context.getApplicationContext(), "No app found in this device to view this file", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while resolving or starting is only printed, so a tap that
                    // cannot open a file does nothing visible.
                    e.printStackTrace();
                }
            }

    }

    /**
     * Checks at creation time that the activity can supply both view models, then starts with an
     * empty checked list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Both view models come from the same owner returned by getActivity(). If that owner or either
            // model is missing, the method fails before checkedFiles is cleared.
            super.onCreate(savedInstanceState);

            androidx.fragment.app.FragmentActivity activity = getActivity();
            // Scoped to the activity, so any fragment of the same activity that asks for
            // MediaViewModel gets the same instance.
            MediaViewModel mediaViewModel = activity == null ? null : new androidx.lifecycle.ViewModelProvider(activity).get(MediaViewModel.class);
            if (mediaViewModel == null) {
                throw new Exception("Invalid Call");
            }
            viewModel = mediaViewModel;

            androidx.fragment.app.FragmentActivity senderActivity = getActivity();
            // The sender model is only checked for presence here; it is not stored in a field.
            SenderViewModel senderViewModel = senderActivity == null ? null : new androidx.lifecycle.ViewModelProvider(senderActivity).get(SenderViewModel.class);
            if (senderViewModel == null) {
                throw new Exception("Invalid Call");
            }

            // Clears picks left from an earlier instance of this fragment; allFiles and
            // uncheckedFiles are not cleared here.
            checkedFiles.clear();
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword is there so the compiler accepts that this
            // path ends the method.
            throw rethrow(thrown);
        }
    }

    /** Loads the file behind the given uri into the fragment's lists without touching the UI. */
    public static final void addFileFromUri(NestedFilesFragment fragment, Uri fileUri, Context context, ArrayList<FileItem> finalList) {
        try {
            // A null projection returns every column, from which only DISPLAY_NAME and SIZE are
            // read; a null cursor means the provider gave nothing and the method does nothing.
            Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read, so one URI yields at most one FileItem.
                    if (cursor.moveToFirst()) {

                        String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        String size = "Unknown";
                        if (!cursor.isNull(sizeIndex)) {
                            size = cursor.getString(sizeIndex);
                        }

                        // Files reported as 0 bytes, or whose short formatted size reads "0 B",
                        // are skipped. A missing size stays "Unknown", Long.parseLong then throws
                        // NumberFormatException, and the catch at the end logs it, so no item is
                        // added.
                        if (!size.equals("0") && !(Formatter.formatShortFileSize(context, Long.parseLong(size)).equals("0 B"))) {

                            FileItem fileItem = new FileItem();
                            fileItem.setName(displayName);
                            fileItem.setPath(fileUri.toString());
                            // The mime type field receives the short human-readable size string,
                            // not a MIME type.
                            fileItem.setMimeType(Formatter.formatShortFileSize(context, Long.parseLong(size)));
                            fileItem.size = Long.parseLong(size);
                            fileItem.isHidden = true;
                            fileItem.isDirectory = false;
                            // A newly picked file starts selected and is added to checkedFiles
                            // below.
                            fileItem.selected = true;
                            fileItem.hasThumbnail = true;

                            int matchedPosition;

                            // The duplicate scan by path only runs when allFiles already has
                            // entries; with an empty list the item is added straight away in the
                            // final else.
                            if (!fragment.allFiles.isEmpty()) {
                                if (fragment.allFiles.size() > 0) {
                                    matchedPosition = -1;
                                    int filesLoop = 0;
                                    for (FileItem file : fragment.allFiles) {
                                        if (file.path.equals(fileItem.path)) {
                                            matchedPosition = filesLoop;
                                            break;
                                        }
                                        filesLoop++;
                                    }

                                    //MARK: First test if there has been similar clicked file from list

                                    if (matchedPosition == -1) {

                                        // Only a path not yet in allFiles is added; a repeated
                                        // pick of the same URI leaves every list and finalList
                                        // unchanged.
                                        fragment.allFiles.add(fileItem);

                                        // The first TransferState in the shared registry receives
                                        // the item; when the registry is empty, a new state
                                        // holding it is appended, so it becomes entry 0.
                                        if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                            // isArchive is tested before isEbook, so a name
                                            // matching both lands in audioFiles; archives go to
                                            // audioFiles, e-books to videoFiles and all others to
                                            // imageFiles.
                                            if (FileTypeChecker.isArchive(displayName)) {
                                                FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);
                                            } else if (FileTypeChecker.isEbook(displayName)) {
                                                FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                            } else {
                                                FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                            }

                                        } else {

                                            TransferState transferState = new TransferState();

                                            if (FileTypeChecker.isArchive(displayName)) {
                                                transferState.audioFiles.add(fileItem);
                                            } else if (FileTypeChecker.isEbook(displayName)) {
                                                transferState.videoFiles.add(fileItem);
                                            } else {
                                                transferState.imageFiles.add(fileItem);
                                            }

                                            FetchRegistry.transferStates.add(transferState);
                                        }

                                        // Each accepted file is added to allFiles, the registry,
                                        // checkedFiles and finalList together, so all four stay in
                                        // step for that item.
                                        fragment.checkedFiles.add(fileItem);
                                        finalList.add(fileItem);
                                        Log.i("uriGot", "Size: " + size);
                                    }

                                } else {
                                    fragment.allFiles.add(fileItem);

                                    if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                        if (FileTypeChecker.isArchive(displayName)) {
                                            FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);
                                        } else if (FileTypeChecker.isEbook(displayName)) {
                                            FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                        } else {
                                            FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                        }

                                    } else {

                                        TransferState transferState = new TransferState();

                                        if (FileTypeChecker.isArchive(displayName)) {
                                            transferState.audioFiles.add(fileItem);
                                        } else if (FileTypeChecker.isEbook(displayName)) {
                                            transferState.videoFiles.add(fileItem);
                                        } else {
                                            transferState.imageFiles.add(fileItem);
                                        }

                                        FetchRegistry.transferStates.add(transferState);
                                    }

                                    fragment.checkedFiles.add(fileItem);
                                    finalList.add(fileItem);
                                    Log.i("uriGot", "Size: " + size);
                                }
                            } else {
                                fragment.allFiles.add(fileItem);

                                if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                    if (FileTypeChecker.isArchive(displayName)) {
                                        FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);
                                    } else if (FileTypeChecker.isEbook(displayName)) {
                                        FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                    } else {
                                        FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                    }

                                } else {

                                    TransferState transferState = new TransferState();

                                    if (FileTypeChecker.isArchive(displayName)) {
                                        transferState.audioFiles.add(fileItem);
                                    } else if (FileTypeChecker.isEbook(displayName)) {
                                        transferState.videoFiles.add(fileItem);
                                    } else {
                                        transferState.imageFiles.add(fileItem);
                                    }

                                    FetchRegistry.transferStates.add(transferState);
                                }

                                fragment.checkedFiles.add(fileItem);
                                finalList.add(fileItem);
                                Log.i("uriGot", "Size: " + size);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Closes the cursor while reporting the failure and then rethrows it to the
                    // outer catch, which logs it.
                    FileUtils.closeCursor(cursor, th);
                    throw th;
                }
                FileUtils.closeCursor(cursor, null);
            }

            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            // Every failure, including a bad size string or a provider error, ends here and is
            // only logged, so the caller cannot tell whether a file was added.
            Log.i("uriGot", "Size: 121 Error " + e);
        }
    }

    /**
     * One shared instance, so onDestroyView can remove exactly the callback that eventBusApps
     * posted.
     */
    public final Runnable delayedAppsRunnable = new CurrentPathSetupRunnable(this);

    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusApps(NestedFilesEvent eventBusNestedFiles) {

        // Only the first event while the view exists is used; the flag is set before the checks,
        // so an event arriving while detached or finishing is also consumed.
        if (!appsLoaded) {
            appsLoaded = true;

            // requireParentFragment throws if this fragment has no parent fragment, and this call
            // sits outside the try below.
            if (isAdded() && !requireParentFragment().requireActivity().isFinishing()) {
                try {
                    // An event whose transferStates list is empty changes nothing, but appsLoaded
                    // stays true.
                    if (!eventBusNestedFiles.transferStates.isEmpty() && eventBusNestedFiles.transferStates.size() > 0) {
                        sourceLabel = "Documents";
                        // all three file lists of the first state joined into one list
                        ArrayList<FileItem> flattened = new ArrayList<>();
                        // Joins the first state's lists in image, video, audio order, so for
                        // example 2 images, 1 video and 3 audio files give 6 rows in that order.
                        for (ArrayList<FileItem> files : Arrays.asList(eventBusNestedFiles.transferStates.get(0).imageFiles,
                                eventBusNestedFiles.transferStates.get(0).videoFiles, eventBusNestedFiles.transferStates.get(0).audioFiles)) {
                            flattened.addAll(files);
                        }
                        // Replaces the list object rather than refilling it; code holding the old
                        // allFiles reference keeps seeing the old contents.
                        allFiles = flattened;
                        // Deferred by 100 ms on the main-thread handler so the rest of the view
                        // setup can finish first.
                        delayHandler.postDelayed(delayedAppsRunnable, 100L);

                    }
                } catch (Exception e) {
                    Log.i("userVisible", "setUserVisibleHint: erroror " + e);
                }
            }

        }
    }

    public final Handler getThreadHandler() {
        return this.threadHandler;
    }

    public final Context getFinalContext() {
        return this.finalContext;
    }

    public final void initRecycler() {
        try{
            // Uses the root view inflated in onCreateView, so this must run after onCreateView.
            View view = getViewFinal().findViewById(R.id.filesRecyclerView);
            this.recyclerView = (RecyclerView) view;
            // The adapter keeps the allFiles reference current at this moment.
            this.files11Adapter = new FilesAdapter(this.allFiles, this.getFinalContext());
            this.getRecyclerView().setDrawingCacheEnabled(true);
            this.getRecyclerView().setAdapter(this.getFiles11Adapter());
            // Routes checkbox changes and taps back to onItemCheckChanged and openFile on this
            // fragment.
            this.getFiles11Adapter().filesClickInterface = this;
            // Orientation 1 is RecyclerView.VERTICAL and false means not reversed, giving a
            // top-to-bottom list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getFinalContext(), 1, false);
            this.getRecyclerView().setLayoutManager(layoutManager);
        }catch (Exception e){}

    }

    /**
     * Builds the view and everything the other methods rely on: context, progress dialog, both
     * handlers and the EventBus registration.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException when getActivity() returns null, before any view is inflated.
        this.finalContext = Objects.requireNonNull(this.getActivity());
        this.progressDialog = new ProgressDialog(this.getFinalContext());
        this.getProgressDialog().setMessage("Processing...");
        this.getProgressDialog().setCancelable(true);
        // No-argument Handler constructors bind to the calling thread's looper, which is the main
        // thread in onCreateView.
        this.threadHandler = new Handler();
        this.delayHandler = new Handler();
        this.getResources().getDimension(R.dimen._17sdp);
        // Kept in viewFinal so initRecycler and the getters can look up children after this method
        // returns.
        this.viewFinal = inflater.inflate(R.layout.nest_file11_fragment, container, false);
        try {
            RelativeLayout topFilesRel = (RelativeLayout) getViewFinal().findViewById(R.id.topFilesRel);

            View view = getViewFinal().findViewById(R.id.nestedPath);

            this.nestedPath = (TextView) view;
            view = getViewFinal().findViewById(R.id.recFileSelectAll);

            this.recFileSelectAll = (ImageView) view;
            view = getViewFinal().findViewById(R.id.centerAddIcon);

            this.centerAddIcon = (ImageView) view;
            view = getViewFinal().findViewById(R.id.bottomAdIcon);

            this.bottomAdIcon = (ImageView) view;

            this.nestedPath.setText("Other Files");
            // EventBus throws if an object is registered twice, hence the guard. With a
            // main-thread subscriber and registration on the main thread, a pending sticky
            // NestedFilesEvent is delivered to eventBusApps during this call, before the click
            // listeners below are set.
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
                org.greenrobot.eventbus.EventBus.getDefault().register(this);
            }

            // Listeners are attached only if every lookup and cast above succeeded; otherwise the
            // exception is logged and the view is returned without them.
            this.getRecFileSelectAll().setOnClickListener((new SelectToggleClickListener(this)));
            this.getBottomAdIcon().setOnClickListener((new FilePickerClickListener(this)));
            this.getCenterAddIcon().setOnClickListener((new DocumentPickerClickListener(this)));
        }catch (Exception e){
            Log.i("checkEFile","initData: exception Out 12 = "+e);
        }

        return getViewFinal();
    }

    public final FilesAdapter getFiles11Adapter() {
        return this.files11Adapter;
    }

    public final ImageView getRecFileSelectAll() {
        return this.recFileSelectAll;
    }

    public final ImageView getCenterAddIcon() {
        return this.centerAddIcon;
    }

    public final ImageView getBottomAdIcon() {
        return this.bottomAdIcon;
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final View getViewFinal() {
        return this.viewFinal;
    }

    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    public View findCachedView(int id) {

        Map<Integer, View> viewMap = this.viewCache;
        View rootView;
        View view;
        // A miss is not cached: if the view is absent or getView() is still null, later calls look
        // it up again.
        if (viewCache.get(id) == null) {
            rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    viewMap.put(id, view);
                    return view;
                }
            }

            // Reached when there is no root view yet or the id is not in the layout.
            view = null;
        } else {
            view = viewMap.get(id);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler, so posted
        // selection work does not run after destruction.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();

    }

    public final void loadFilesFromUri(Uri fileUri, Context contextt) {
        // Gathers only the file added by this call: one item, or none for a duplicate, a zero size
        // or an error.
        ArrayList<FileItem> finalList = new ArrayList<>();
        try {

            finalList.clear();
            // Same query, filtering and list updates as addFileFromUri, followed by the UI refresh
            // below.
            Cursor cursor = contextt.getContentResolver().query(fileUri, null, null, null, null, null);

            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {

                        String displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                        Log.i("uriGot", "Display Name: " + displayName + " = "+fileUri);

                        int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        String size = "Unknown";
                        if (!cursor.isNull(sizeIndex)) {
                            size = cursor.getString(sizeIndex);
                        }

                        // Example: size "0" fails the first test; "2048" passes both tests and
                        // becomes a FileItem with size 2048.
                        if (!size.equals("0") && !(Formatter.formatShortFileSize(contextt, Long.parseLong(size)).equals("0 B"))) {

                            FileItem fileItem = new FileItem();
                            fileItem.setName(displayName);
                            fileItem.setPath(fileUri.toString());
                            fileItem.setMimeType(Formatter.formatShortFileSize(contextt, Long.parseLong(size)));
                            fileItem.size = Long.parseLong(size);
                            fileItem.isHidden = true;
                            fileItem.isDirectory = false;
                            fileItem.selected = true;
                            fileItem.hasThumbnail = true;

                            int matchedPosition;

                            // The path scan runs only when allFiles has entries; a duplicate path
                            // leaves finalList empty.
                            if (!allFiles.isEmpty()) {
                                if (allFiles.size() > 0) {
                                    matchedPosition = -1;
                                    int filesLoop = 0;
                                    for (FileItem file :allFiles) {
                                        if (file.path.equals(fileItem.path)) {
                                            matchedPosition = filesLoop;
                                            break;
                                        }
                                        filesLoop++;
                                    }

                                    //MARK: First test if there has been similar clicked file from list

                                    if (matchedPosition == -1) {

                                        // The registry placement below follows the same order as
                                        // addFileFromUri: archive, then e-book, then everything
                                        // else.
                                        allFiles.add(fileItem);

                                        if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                            if (FileTypeChecker.isArchive(displayName)) {

                                                FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);

                                            } else if (FileTypeChecker.isEbook(displayName)) {

                                                FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                            } else {

                                                FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                            }

                                        } else {

                                            TransferState transferState = new TransferState();

                                            if (FileTypeChecker.isArchive(displayName)) {

                                                transferState.audioFiles.add(fileItem);

                                            } else if (FileTypeChecker.isEbook(displayName)) {

                                                transferState.videoFiles.add(fileItem);
                                            } else {

                                                transferState.imageFiles.add(fileItem);
                                            }

                                            FetchRegistry.transferStates.add(transferState);

                                        }

                                        // Marks the new pick as checked, matching selected = true
                                        // set above.
                                        checkedFiles.add(fileItem);
                                        finalList.add(fileItem);
                                        Log.i("uriGot", "Size: " + size);
                                    }

                                } else {
                                    allFiles.add(fileItem);

                                    if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                        if (FileTypeChecker.isArchive(displayName)) {

                                            FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);

                                        } else if (FileTypeChecker.isEbook(displayName)) {

                                            FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                        } else {

                                            FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                        }

                                    } else {

                                        TransferState transferState = new TransferState();

                                        if (FileTypeChecker.isArchive(displayName)) {

                                            transferState.audioFiles.add(fileItem);

                                        } else if (FileTypeChecker.isEbook(displayName)) {

                                            transferState.videoFiles.add(fileItem);
                                        } else {

                                            transferState.imageFiles.add(fileItem);
                                        }

                                        FetchRegistry.transferStates.add(transferState);

                                    }

                                    checkedFiles.add(fileItem);
                                    finalList.add(fileItem);
                                    Log.i("uriGot", "Size: " + size);
                                }
                            } else {
                                allFiles.add(fileItem);

                                if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > 0) {

                                    if (FileTypeChecker.isArchive(displayName)) {

                                        FetchRegistry.transferStates.get(0).audioFiles.add(fileItem);

                                    } else if (FileTypeChecker.isEbook(displayName)) {

                                        FetchRegistry.transferStates.get(0).videoFiles.add(fileItem);
                                    } else {

                                        FetchRegistry.transferStates.get(0).imageFiles.add(fileItem);
                                    }

                                } else {

                                    TransferState transferState = new TransferState();

                                    if (FileTypeChecker.isArchive(displayName)) {

                                        transferState.audioFiles.add(fileItem);

                                    } else if (FileTypeChecker.isEbook(displayName)) {

                                        transferState.videoFiles.add(fileItem);
                                    } else {

                                        transferState.imageFiles.add(fileItem);
                                    }

                                    FetchRegistry.transferStates.add(transferState);

                                }

                                checkedFiles.add(fileItem);
                                finalList.add(fileItem);
                                Log.i("uriGot", "Size: " + size);
                            }
                        }
                    }

                } catch (Throwable th) {
                    FileUtils.closeCursor(cursor, th);
                    throw th;
                }
                FileUtils.closeCursor(cursor, null);
            }

            try {
                if (cursor != null) {
                    cursor.close();
                }

                // The UI is updated only when there is at least one file; an empty allFiles leaves
                // the screen unchanged.
                if (allFiles.size() > 0) {

                    // Reuses the existing adapter when the list is already built; otherwise
                    // initRecycler creates it from the current allFiles.
                    if (recyclerView != null && files11Adapter != null) {
                        getFiles11Adapter().notifyDataSetChanged();
                        getRecyclerView().setVisibility(View.VISIBLE);
                        getCenterAddIcon().setVisibility(View.GONE);
                        getRecFileSelectAll().setVisibility(View.VISIBLE);
                    } else {
                        // Builds the adapter the first time a file arrives; if it fails silently,
                        // getRecyclerView() is null and the next line throws into the catch below.
                        initRecycler();
                        getRecyclerView().setVisibility(View.VISIBLE);
                        getCenterAddIcon().setVisibility(View.GONE);
                        getRecFileSelectAll().setVisibility(View.VISIBLE);
                    }

                    getBottomAdIcon().setVisibility(View.VISIBLE);

                    // Example: a first pick gives allFiles 1 and checkedFiles 1, so the select-all
                    // icon turns selected.
                    if (checkedFiles.size() == allFiles.size()) {
                        com.bumptech.glide.Glide.with(getFinalContext()).load(R.drawable.locselected_ico).into(getRecFileSelectAll());
                        getRecFileSelectAll().setTag(R.drawable.locselected_ico);
                    }

                    // Posted even when finalList is empty, as happens for a duplicate pick.
                    getThreadHandler().post(new SendListForwarder(this, finalList));
                }
            } catch (Exception e) {
                Log.i("uriGot", "Size: Error " + e);
            }

        }catch (Exception e){
            // Failures around the cursor and query are only logged, like those in the UI block.
            Log.i("uriGot", "Size: Error " + e);
        }

    }

    /**
     * Resets per-view state so a new view starts empty and reacts to the sticky event again.
     */
    @Override
    public void onDestroyView() {
        try {
            Log.i("userVisible", "setUserVisibleHint: done destroyed nested ");
            // Lets eventBusApps accept the next sticky event after the view is recreated.
            appsLoaded = false;
            sourceLabel = "Unknown";
            checkedFiles.clear();
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(this);
            // Unregistering stops event delivery to a fragment that no longer has views.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();

            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();

            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            // Removes the pending 100 ms runnable so it cannot touch views of the destroyed
            // layout.
            if (delayHandler != null) {
                delayHandler.removeCallbacks(delayedAppsRunnable);
            }

            // Dismissing a showing dialog keeps its window from outliving the view.
            if (progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }

        } catch (Exception e) {

        }
        // Called outside the try, so the superclass always tears down even if a reset step threw.
        super.onDestroyView();
        // Cleared after the view is gone so findCachedView looks views up again in the next
        // layout.
        viewCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes, or a cancelled picker, are passed to super only.
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK){

            try {
                // A multi-select picker returns its URIs in ClipData; a single pick returns one
                // URI through getData.
                ClipData clipData = data == null ? null : data.getClipData() ;

                if (clipData != null){
                    if (clipData.getItemCount() > 0){
                        // When the list is not built yet, the task gets null for the recycler and
                        // adapter.
                        if (recyclerView != null && files11Adapter != null) {

                            MultiSelectTask multiSelectTaskTemp = (new MultiSelectTask(this, clipData, getRecyclerView(), getFiles11Adapter()));
                            multiSelectTaskTemp.start();

                        }else {
                            MultiSelectTask multiSelectTaskTemp = (new MultiSelectTask(this, clipData, null, null));
                            multiSelectTaskTemp.start();
                        }

                        }
                    }else {

                    // Only reached when there is no ClipData; a ClipData with zero items does
                    // nothing, and getData is not tried.
                    Uri uri = data == null ? null : data.getData();
                    if (uri != null) {

                        // takeFlags 3 is FLAG_GRANT_READ_URI_PERMISSION (1) plus
                        // FLAG_GRANT_WRITE_URI_PERMISSION (2). The call throws SecurityException
                        // if the picker did not grant a persistable permission, and the catch then
                        // skips loading.
                        getFinalContext().getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        // Runs on the main thread, so the content query happens inline before the
                        // result handler returns.
                        loadFilesFromUri(uri, getFinalContext());

                        Log.i("uriGot", "onActivityResult: Final URI = " + uri+" ");
                    }
                }

            }catch (Exception e){
                Log.i("uriGot", "onActivityResult: Error = "+e);
            }
        }
    }

    // lets a checked exception leave a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Inside the method T is erased, so the cast does no checking at runtime; at the call site
        // T is inferred as an unchecked type, which lets a checked Throwable leave onCreate
        // without being declared.
        throw (T) thrown;
    }

}
