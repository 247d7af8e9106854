/*
 * Shows the device's images in a four-column grid grouped under date headers, and keeps track of
 * which images and which whole dates are selected. Image lists arrive through observers on an
 * activity-scoped MediaViewModel and through a sticky EventBus ImageListEvent; the event is stored
 * in imagesModel and refreshRunnable is posted 100 ms later. Each single-item toggle updates
 * selectedImages, deselectedImages, the per-date counters in dateList and the select-all icon,
 * then posts a follow-up runnable on threadHandler. Whole-date toggles run as an ImagesLoadTask
 * behind a non-cancelable progress dialog. onCreateView must run before any selection callback,
 * because it creates the handler, dialog, context and select-all view those callbacks use.
 */
package app.image.bucket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.util.FileUtils;
import app.filelist.event.ImageListEvent;
import app.filelist.model.FileItem;
import app.filelist.model.TransferInfo;
import app.filelist.viewmodel.MediaViewModel;
import app.image.adapters.ImageDateAdapter;
import app.listeners.image.ImageSelectListener;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImagesFragment extends androidx.fragment.app.Fragment implements ImageSelectListener {
    /**
     * Static, so one flag is shared by every instance; onCreateView, onResume and onDestroyView
     * all set it back to true.
     */
    public static boolean firstLoad = true;
    public View viewFinal;
    public RecyclerView recyclerView;
    public ImageDateAdapter imagesAdapter;
    public Context finalContext;
    public boolean hasPendingUpdate;
    public Handler delayHandler;
    public ImageView selectAll;
    public int imageDimen;
    public ImageListEvent imagesModel;
    public boolean isLoading;
    public MediaViewModel viewModel;
    public Handler threadHandler;
    public ProgressDialog progressDialog;
    public ArrayList<FileItem> allImages = new ArrayList<>();
    public ArrayList<FileItem> displayedImages = new ArrayList<>();
    /**
     * Items currently selected, matched by path; each select path checks this list so no path is
     * added twice.
     */
    public final ArrayList<FileItem> selectedImages = new ArrayList<>();
    /**
     * Items unselected after having been selected; an item is removed from here when it is
     * selected again.
     */
    public final ArrayList<FileItem> deselectedImages = new ArrayList<>();
    /**
     * One entry per date header: index counts that date's selected images, count is its total, and
     * selected marks the header as fully checked; entry 0's limit is subtracted from
     * allImages.size() to get the number of countable images.
     */
    public ArrayList<TransferInfo> dateList = new ArrayList<>();
    public final int thumbnailSize;
    public final RequestOptions requestOptions;
    public final Runnable refreshRunnable;
    /**
     * Cache for findCachedViewById, emptied in onDestroyView so views from a destroyed hierarchy
     * are not handed out again.
     */
    public Map<Integer, View> viewCache;
    private ImagesLoadTask dateTask;

    /**
     * Sets the title count and wires the grid. Example: 120 images in allImages and
     * dateList.get(0).limit of 20 give "My Images  (100)". If dateList is empty or a view is
     * missing, the exception is swallowed and the steps after it, including the adapter setup, do
     * not run.
     */
    public static final void initRecyclerView(ImagesFragment fragment) {
        try {
            ((TextView) fragment.findCachedViewById(R.id.totalImages))
                    .setText("My Images  (" + (fragment.allImages.size() - fragment.dateList.get(0).limit) + ")");
            fragment.recyclerView = (RecyclerView) fragment.getViewFinal().findViewById(R.id.imagesRecyclerView);
            // The adapter shares the fragment's displayedImages and dateList objects, so later
            // edits to those lists are what the adapter draws.
            fragment.imagesAdapter = new ImageDateAdapter(fragment.displayedImages, fragment.dateList,
                    fragment.getFinalContext());
            fragment.getRecyclerView().setDrawingCacheEnabled(true);
            fragment.getRecyclerView().setAdapter(fragment.getImagesAdapter());
            ImageDateAdapter adapter = fragment.getImagesAdapter();
            // Routes image and date clicks from the adapter back to this fragment's
            // ImageSelectListener methods.
            adapter.selectionListener = fragment;
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.getFinalContext(), 4);
            // GridSizeCallback decides how many of the four columns each row takes.
            layoutManager.setSpanSizeLookup(new GridSizeCallback(fragment));
            fragment.getRecyclerView().setLayoutManager(layoutManager);
        } catch (Exception e) {
        }
    }

    // Looks views up in the fragment's root view and caches them by id.
    public View findCachedViewById(int id) {
        // A miss goes to the root view; a null result is not cached, so a later call tries the
        // lookup again, for example once the view exists.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            // Reached when there is no root view or no view with this id, so the caller gets null.
            view = null;
        }
        return view;
    }

    @Override
    public void onImageClick(String imagePath) {
        File file = new File(imagePath);
        // A missing file is ignored without any message.
        if (file.exists()) {
            Context context = getFinalContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // From Android N (API 24) on, the URI comes from FileUtils.getUriForFile; older
                // versions use a plain file URI. The read-grant flag lets the chosen app open it.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? FileUtils.getUriForFile(context, file)
                        : Uri.fromFile(file), "image/*");
                // Checks that some app can handle the intent before starting the chooser, and
                // shows a toast instead when none can.
                if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                    context.startActivity(Intent.createChooser(intent, "Open With"));
                } else {
                    Toast.makeText(context.getApplicationContext(), "No app found in this device to view this file",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            androidx.fragment.app.FragmentActivity activity = getActivity();
            MediaViewModel model;
            if (activity == null) {
                model = null;
            } else {
                // The ViewModel is scoped to the activity, so fragments of the same activity get
                // the same MediaViewModel instance.
                model = new androidx.lifecycle.ViewModelProvider(activity).get(MediaViewModel.class);
            }
            if (model == null) {
                // Without an activity there is no ViewModel to observe, so creation fails;
                // sneakyThrow rethrows this checked exception unchanged.
                throw new Exception("Invalid Call");
            }
            viewModel = model;
            selectedImages.clear();
            MediaViewModel currentModel = viewModel;
            List<FileItem> images = currentModel.importedImages.getValue();
            // The imported list is reversed in place only on a fresh start; after recreation
            // savedInstanceState is non-null, so the stored list is not reversed again.
            if (images != null && savedInstanceState == null) {
                kotlin.collections.CollectionsKt.reverse(images);
            }
            // Both observers are tied to the fragment's lifecycle, so updates stop being delivered
            // once it is destroyed.
            currentModel.importedImages.observe(this, new ImageListObserver(this));
            viewModel.selectedImage.observe(this, new SelectedImageObserver(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sticky delivery means an event posted before registration in onCreateView is still received
     * once the fragment registers; MAIN runs it on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(ImageListEvent imagesModel) {
        // Skips the update when the hosting activity is finishing.
        androidx.fragment.app.Fragment parent = getParentFragment();
        Activity activity;
        Boolean finishing;
        // finishing stays null when there is no parent fragment or it has no activity, and the
        // update then goes ahead.
        if (parent != null && (activity = parent.getActivity()) != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        if (!Boolean.TRUE.equals(finishing)) {
            try {
                this.imagesModel = new ImageListEvent(imagesModel.images);
                // The handler is created on first use and then reused, so onDestroyView can remove
                // the pending refresh from it.
                Handler handler = delayHandler != null ? delayHandler : new Handler();
                delayHandler = handler;
                // Each event posts another refresh 100 ms later; the runnable reads the most
                // recent imagesModel stored above.
                handler.postDelayed(refreshRunnable, 100L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Toggles one image and refreshes its cell and, where needed, its date header. finalPosition
     * must index the same item in allImages and imagesListAdapter, because the date comes from one
     * list and the item from the other.
     */
    public final void updateSelection(int finalPosition, ArrayList<FileItem> imagesListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selectAll) {
        // category is used as the index of the item's date entry in the date list.
        int dateIndex = allImages.get(finalPosition).category;
        Handler handler;
        Runnable runnable;
        if (selectAll) {
            imagesListAdapter.get(finalPosition).selected = selectAll;
            boolean alreadySelected = false;
            for (FileItem item : selectedImages) {
                if (Objects.equals(item.path, imagesListAdapter.get(finalPosition).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            // A path that is already selected returns early, so counters are not raised twice and
            // no runnable is posted.
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedImages.add(imagesListAdapter.get(finalPosition));
            // The select path changes the field dateList; the unselect path below changes the
            // passed dateListAdapter.
            dateList.get(dateIndex).index++;
            // When every countable image is selected, the select-all icon switches to checked. The
            // tag stores the drawable id so the current icon state can be read back from the view.
            if (selectedImages.size() == allImages.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            // Example: a date with count 3 and index 2 reaches 3 == 3 when its third image is
            // selected, so its header is marked and adapter position dateIndex is redrawn.
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
                getImagesAdapter().notifyItemChanged(dateIndex);
            }
            getImagesAdapter().notifyItemRangeChanged(finalPosition, 1);
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            // Selecting again removes the image from deselectedImages, so a path is never in both
            // lists at once.
            if (deselectedIndex != -1) {
                deselectedImages.remove(deselectedIndex);
            }
            ArrayList<FileItem> addedItems = new ArrayList<>();
            addedItems.add(imagesListAdapter.get(finalPosition));
            handler = getThreadHandler();
            // The newly selected item is handed over in a one-element list, posted after the local
            // bookkeeping is done.
            runnable = new SelectionUpdateRunnable(this, addedItems);
        } else {
            int selectedIndex = -1;
            for (int n = 0; n < selectedImages.size(); n++) {
                if (Objects.equals(selectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    selectedIndex = n;
                    break;
                }
            }
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            // An image already in deselectedImages only has its flag cleared; otherwise it is
            // appended, so the list holds one entry per path.
            if (deselectedIndex != -1) {
                deselectedImages.get(deselectedIndex).selected = false;
            } else {
                deselectedImages.add(imagesListAdapter.get(finalPosition));
            }
            // This path needs the image to be in selectedImages; if it is absent, selectedIndex
            // stays -1 and get(-1) throws.
            selectedImages.remove(selectedImages.get(selectedIndex));
            imagesListAdapter.get(finalPosition).selected = selectAll;
            // Any unselect means not everything is selected, so the select-all icon always goes
            // back to unchecked.
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            dateListAdapter.get(dateIndex).index--;
            // The header is redrawn only if it was fully checked before this change.
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
                getImagesAdapter().notifyItemChanged(dateIndex);
            }
            getImagesAdapter().notifyItemRangeChanged(finalPosition, 1);
            handler = getThreadHandler();
            runnable = new SelectionRemovedTask(this);
        }
        handler.post(runnable);
    }

    @Override
    public void onDateChecked(int position, ArrayList<FileItem> imagesListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selectAll) {
        Log.i("checkDateFewSize",
                "doInBackground: insideeeee nestedddd  " + dateListAdapter.get(position).selected + " ");
        ArrayList<FileItem> allImageList = this.allImages;
        // Selects or unselects every image of the date in the background.
        ImagesLoadTask task = new ImagesLoadTask();
        task.position = position;
        task.startPosition = position;
        task.dateList = dateListAdapter;
        task.imageList = imagesListAdapter;
        task.allImageList = allImageList;
        task.selectAll = selectAll;
        task.activityReference = new WeakReference<>(this);
        // The task keeps the weak reference but also takes a strong one now; requireNonNull cannot
        // fail here because the reference was just made from this.
        task.activity = Objects.requireNonNull(task.activityReference.get());
        task.selectedItems.clear();
        task.unselectedItems.clear();
        ProgressDialog dialog;
        String message;
        if (task.selectAll) {
            dialog = task.activity.getProgressDialog();
            message = "Selecting files. Please wait...";
        } else {
            dialog = task.activity.getProgressDialog();
            message = "Unselecting files. Please wait...";
        }
        dialog.setMessage(message);
        task.activity.getProgressDialog().show();
        // The launched job is stored on the task, and the task in dateTask, so onDestroyView can
        // cancel it.
        task.job = FileUtils.launch(task, null, 0, new NestedSelectBlock(task, null), 3, null);
        dateTask = task;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireNonNull throws if the fragment is not attached to an activity.
        finalContext = Objects.requireNonNull(getActivity());
        progressDialog = new ProgressDialog(getFinalContext());
        // Cannot be cancelled, so the dialog stays up until the date selection task closes it.
        getProgressDialog().setCancelable(false);
        threadHandler = new Handler();
        firstLoad = true;
        // The thumbnail size is read from a dimension resource here because resources are not
        // available yet when the constructor runs.
        imageDimen = (int) getResources().getDimension(R.dimen._17sdp);
        requestOptions.override(imageDimen, imageDimen);
        viewFinal = inflater.inflate(R.layout.locimages_frag, container, false);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for one instance after its view is destroyed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selectAll = (ImageView) getViewFinal().findViewById(R.id.selectAll);
        getSelectAll().setOnClickListener(new ItemClickListener(this));
        return getViewFinal();
    }

    /**
     * Same bookkeeping as updateSelection, including the early return for duplicates and the need
     * for the item to be selected when unselecting. It sends no adapter change notifications, so
     * the caller must refresh the list itself; it posts SelectionDelayRunnable instead.
     */
    public final void updateSelectionQuietly(int finalPosition, ArrayList<FileItem> imagesListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selectAll) {
        int dateIndex = allImages.get(finalPosition).category;
        Handler handler;
        Runnable runnable;
        if (selectAll) {
            imagesListAdapter.get(finalPosition).selected = selectAll;
            boolean alreadySelected = false;
            for (FileItem item : selectedImages) {
                if (Objects.equals(item.path, imagesListAdapter.get(finalPosition).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedImages.add(imagesListAdapter.get(finalPosition));
            dateList.get(dateIndex).index++;
            if (selectedImages.size() == allImages.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
            }
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            if (deselectedIndex != -1) {
                deselectedImages.remove(deselectedIndex);
            }
            ArrayList<FileItem> addedItems = new ArrayList<>();
            addedItems.add(imagesListAdapter.get(finalPosition));
            handler = getThreadHandler();
            runnable = new SelectionDelayRunnable(this, addedItems);
        } else {
            int selectedIndex = -1;
            for (int n = 0; n < selectedImages.size(); n++) {
                if (Objects.equals(selectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    selectedIndex = n;
                    break;
                }
            }
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            if (deselectedIndex != -1) {
                deselectedImages.get(deselectedIndex).selected = false;
            } else {
                deselectedImages.add(imagesListAdapter.get(finalPosition));
            }
            selectedImages.remove(selectedImages.get(selectedIndex));
            imagesListAdapter.get(finalPosition).selected = selectAll;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            dateListAdapter.get(dateIndex).index--;
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
            }
            handler = getThreadHandler();
            runnable = new SelectionRemovedTask(this);
        }
        handler.post(runnable);
    }

    @Override
    public void onDestroy() {
        // Drops selection runnables still queued on threadHandler so they do not run after the
        // fragment is gone.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Everything in this block is best effort: an exception is swallowed, and
        // super.onDestroyView and the cache clear below still run.
        try {
            firstLoad = true;
            selectedImages.clear();
            // Clears the lists the adapter shares, so a recreated view starts from the next load.
            dateList.clear();
            allImages.clear();
            displayedImages.clear();
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            FileUtils.cancel(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancel(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancel(FileUtils.newJob(null, 1, null), null, 1, null);
            FileUtils.cancel(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancel(FileUtils.newJob(null, 1, null), null, 1, null);
            // Stops a whole-date selection that is still running, so it does not touch the cleared
            // lists or a dead view.
            if (dateTask != null && dateTask.job != null) {
                FileUtils.cancel(dateTask.job, null, 1, null);
            }
            Handler handler = this.delayHandler;
            if (handler != null) {
                // Removes a refresh still waiting from eventBusImage, so it does not run against
                // the destroyed view.
                handler.removeCallbacks(refreshRunnable);
            }
            // A dialog left showing would outlive its window, so it is closed here.
            if (progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onItemChecked(int finalPosition, ArrayList<FileItem> imagesListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selectAll) {
        int dateIndex = allImages.get(finalPosition).category;
        Handler handler;
        Runnable runnable;
        if (selectAll) {
            Log.i("singlePathCheck", "singleItemClicked: trueeee     " + imagesListAdapter.get(finalPosition).path);
            imagesListAdapter.get(finalPosition).selected = selectAll;
            boolean alreadySelected = false;
            for (FileItem item : selectedImages) {
                if (Objects.equals(item.path, imagesListAdapter.get(finalPosition).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedImages.add(imagesListAdapter.get(finalPosition));
            dateList.get(dateIndex).index++;
            if (selectedImages.size() == allImages.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
                getImagesAdapter().notifyItemChanged(dateIndex);
            }
            getImagesAdapter().notifyItemRangeChanged(finalPosition, 1);
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            if (deselectedIndex != -1) {
                deselectedImages.remove(deselectedIndex);
            }
            ArrayList<FileItem> addedItems = new ArrayList<>();
            addedItems.add(imagesListAdapter.get(finalPosition));
            handler = getThreadHandler();
            runnable = new SendSelectionTask(this, addedItems);
        } else {
            int selectedIndex = -1;
            for (int n = 0; n < selectedImages.size(); n++) {
                if (Objects.equals(selectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    selectedIndex = n;
                    break;
                }
            }
            int deselectedIndex = -1;
            for (int n = 0; n < deselectedImages.size(); n++) {
                if (Objects.equals(deselectedImages.get(n).path, imagesListAdapter.get(finalPosition).path)) {
                    deselectedIndex = n;
                    break;
                }
            }
            if (deselectedIndex != -1) {
                deselectedImages.get(deselectedIndex).selected = false;
            } else {
                deselectedImages.add(imagesListAdapter.get(finalPosition));
            }
            // Guard that updateSelection and updateSelectionQuietly lack: selectedIndex is -1 when
            // the path was never selected.
            if (selectedIndex != -1) {
                selectedImages.remove(selectedImages.get(selectedIndex));
            }
            imagesListAdapter.get(finalPosition).selected = selectAll;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            dateListAdapter.get(dateIndex).index--;
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
                getImagesAdapter().notifyItemChanged(dateIndex);
            }
            getImagesAdapter().notifyItemRangeChanged(finalPosition, 1);
            handler = getThreadHandler();
            runnable = new SelectionRemovedTask(this);
        }
        handler.post(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        firstLoad = true;
    }

    public ImagesFragment() {
        // thumbnailSize is fixed at 100.
        thumbnailSize = 100;
        com.bumptech.glide.request.BaseRequestOptions<?> options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // imageDimen is still 0 when the constructor runs, so this override uses 0; onCreateView
        // calls override again with the resource dimension.
        int size = this.imageDimen;
        com.bumptech.glide.request.BaseRequestOptions<?> sizedOptions = options.override(size, size);
        requestOptions = (RequestOptions) sizedOptions;
        // Made once per instance so the same object can be posted in eventBusImage and removed in
        // onDestroyView.
        refreshRunnable = new RefreshRunnable(this);
        viewCache = new LinkedHashMap<>();
    }

    public final Context getFinalContext() {
        return finalContext;
    }

    public final ImageDateAdapter getImagesAdapter() {
        return imagesAdapter;
    }

    public final ArrayList<TransferInfo> getDateList() {
        return dateList;
    }

    public final ArrayList<FileItem> getAllImages() {
        return allImages;
    }

    public final ArrayList<FileItem> getDisplayedImages() {
        return displayedImages;
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final ImageView getSelectAll() {
        return selectAll;
    }

    public final Handler getThreadHandler() {
        return threadHandler;
    }

    public final View getViewFinal() {
        return viewFinal;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure turns this cast into no check at runtime, so the original Throwable
        // propagates as-is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
