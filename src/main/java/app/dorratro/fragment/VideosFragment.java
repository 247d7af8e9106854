/*
 * Shows the device's videos in a four-column grid grouped under date headers, and tracks which
 * ones the user picks. Registering with EventBus in onCreateView delivers a sticky
 * MediaLoadedEvent, which is copied into currentVideosModel before delayedRunnable is posted 100
 * ms later. setupVideosList binds a VideoDateAdapter over filteredVideos and dateList and makes
 * this fragment its listener. Single taps go through the per-item selection methods, which keep
 * selectedVideos, deselectedVideos, the per-date counters and the select-all icon in step. A whole
 * date goes to a coroutine-backed SelectionTask behind a progress dialog, and onDestroyView clears
 * the lists, unregisters and cancels pending work.
 */
package app.dorratro.fragment;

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
import app.filelist.event.MediaLoadedEvent;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.gallery.videos.adapter.VideoDateAdapter;
import app.gallery.listeners.callback.BucketCallback;
import app.filelist.model.TransferInfo;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;


import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for displaying videos
 */
public final class VideosFragment extends androidx.fragment.app.Fragment implements BucketCallback {
    /**
     * Every video in display order. The selection methods read an item's date group from this list
     * at the given position, so positions here must line up with the adapter's list.
     */
    public ArrayList<FileItem> allVideos = new ArrayList<>();
    /**
     * List the adapter is built over in setupVideosList; cleared in onDestroyView.
     */
    public ArrayList<FileItem> filteredVideos = new ArrayList<>();
    public MediaViewModel viewModel;
    /**
     * Wraps the file list of the last sticky event and is set just before delayedRunnable is
     * scheduled.
     */
    public MediaLoadedEvent currentVideosModel;
    public VideoDateAdapter videosAdapter;
    public ImageView selectAll;
    public ProgressDialog progressDialog;
    public Handler threadHandler;
    public Handler delayHandler;
    public final int thumbDelay;
    /**
     * Glide options for every select-all icon load: cache everything on disk and resize to a
     * thumbDimen square, sized again in onCreateView once the dimension is known.
     */
    public final RequestOptions requestOptions;
    public boolean isBusy;
    public int thumbDimen;
    public RecyclerView recyclerView;
    /**
     * Picked items, matched by path rather than by identity; the select paths here check the path
     * first, so they add no duplicates.
     */
    public final ArrayList<FileItem> selectedVideos = new ArrayList<>();
    /**
     * Items explicitly unpicked. An item leaves this list when it is picked again, and a repeat
     * deselect of an entry already here only resets its flag.
     */
    public final ArrayList<FileItem> deselectedVideos = new ArrayList<>();
    /**
     * The hosting activity, set in onCreateView and used for the dialog, the adapter, the layout
     * manager and intents.
     */
    public Context finalContext;
    /**
     * One TransferInfo per date group: index counts the group's picked items, count is its size,
     * and selected marks a fully picked group; the first entry's limit is subtracted from
     * allVideos.size() to give the selectable total.
     */
    public ArrayList<TransferInfo> dateList = new ArrayList<>();
    public View rootView;
    /**
     * Static, so it is shared by every instance; reset to true on view creation, on start and on
     * view destruction.
     */
    public static boolean firstLoad = true;
    /**
     * Built once in the constructor and reused, so removeCallbacks in onDestroyView matches the
     * exact instance that eventBusImage posted.
     */
    public final Runnable delayedRunnable;
    /**
     * Maps ids to views found in the current hierarchy; emptied after super.onDestroyView so no
     * view from a destroyed hierarchy is handed out.
     */
    public Map<Integer, View> viewCache;
    /**
     * Latest date-wide selection task, kept so its job can be cancelled in onDestroyView.
     */
    private SelectionTask dateTask;

    public final ArrayList<FileItem> getAllVideos() {
        return allVideos;
    }

    public final ArrayList<FileItem> getFilteredVideos() {
        return filteredVideos;
    }

    public final ArrayList<TransferInfo> getDateList() {
        return dateList;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final VideoDateAdapter getVideosAdapter() {
        return videosAdapter;
    }

    public final ImageView getSelectAll() {
        return selectAll;
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final Handler getThreadHandler() {
        return threadHandler;
    }

    public final Context getFinalContext() {
        return finalContext;
    }

    public final View getRootView() {
        return rootView;
    }

    /**
     * Builds the fixed pieces before any view exists. At this point thumbDimen still holds its
     * default 0, so the first override is 0 by 0; onCreateView applies the real size.
     */
    public VideosFragment() {
        thumbDelay = 100;
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        int dimen = this.thumbDimen;
        RequestOptions sizedOptions = options.override(dimen, dimen);
        requestOptions = sizedOptions;
        delayedRunnable = new DelayedRunnable(this);
        viewCache = new LinkedHashMap<>();
    }

    /**
     * Binds the grid. The title count is allVideos.size() minus the first date entry's limit; for
     * example, 40 videos with limit 4 show "My Videos  (36)". Any exception, such as an empty
     * dateList failing at get(0) or a missing view, abandons the rest of the setup silently, so
     * the adapter and layout may stay unset.
     */
    public static final void setupVideosList(VideosFragment fragment) {
        try {
            ((TextView) fragment.findCachedView(R.id.totalVideos))
                    .setText("My Videos  (" + (fragment.allVideos.size() - fragment.dateList.get(0).limit) + ")");
            fragment.recyclerView = (RecyclerView) fragment.getRootView().findViewById(R.id.videosRecyclerView);
            fragment.videosAdapter = new VideoDateAdapter(fragment.filteredVideos, fragment.dateList,
                    fragment.getFinalContext());
            fragment.getRecyclerView().setDrawingCacheEnabled(true);
            fragment.getRecyclerView().setAdapter(fragment.getVideosAdapter());
            VideoDateAdapter adapter = fragment.getVideosAdapter();
            // Routes the adapter's BucketCallback events (openVideo and the two selection
            // callbacks) back to this fragment.
            adapter.listener = fragment;
            // Four spans per row; VideoSpanSizeLookup gives the number of spans each position
            // takes.
            GridLayoutManager layoutManager = new GridLayoutManager(fragment.getFinalContext(), 4);
            layoutManager.setSpanSizeLookup(new VideoSpanSizeLookup(fragment));
            fragment.getRecyclerView().setLayoutManager(layoutManager);
        } catch (Exception ignored) {
        }
    }

    /**
     * Looks the view up through requireView on every call, which throws IllegalStateException when
     * no view exists; findCachedView returns null in that case instead.
     */
    public final <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }

    /**
     * Returns the cached view for the id, or finds it in getView() and caches it. Misses are not
     * cached, so a lookup before the view exists, or for an id not in the layout, returns null and
     * is tried again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView != null) {
                view = fragmentView.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void openVideo(String videoPath) {
        File file = new File(videoPath);
        if (file.exists()) {
            Context context = getFinalContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileUtils.getFileUri(context, file)
                        : Uri.fromFile(file), "video/*");
                if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                    context.startActivity(Intent.createChooser(intent, "Open With"));
                } else {
                    Toast.makeText(context.getApplicationContext(), "No app found in this device to view this file",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Uses the activity-scoped MediaViewModel, so the same instance is shared by
            // everything in that activity that asks for it.
            FragmentActivity activity = getActivity();
            MediaViewModel model;
            if (activity == null) {
                model = null;
            } else {
                model = new ViewModelProvider(activity).get(MediaViewModel.class);
            }
            // Without an activity there is no model; the exception thrown here is caught below and
            // rethrown unchanged through sneakyThrow.
            if (model == null) {
                throw new Exception("Invalid Call");
            }
            viewModel = model;
            selectedVideos.clear();
            MediaViewModel currentModel = viewModel;
            List<FileItem> videoUris = currentModel.favoriteVideos.getValue();
            // The current list is reversed in place only on a fresh creation (bundle null), so a
            // recreated fragment does not reverse it a second time.
            if (videoUris != null && bundle == null) {
                kotlin.collections.CollectionsKt.reverse(videoUris);
            }
            // Both observers are tied to the fragment's own lifecycle, not to the view's.
            currentModel.favoriteVideos.observe(this, new ImagesListObserver(this));
            // A failure to observe selectedVideo is swallowed so that creation still completes.
            try {
                viewModel.selectedVideo.observe(this, new SelectedVideoObserver(this));
            } catch (Exception ignored) {
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sticky delivery on the main thread: the latest stored event arrives as soon as register runs
     * in onCreateView. When there is no parent fragment or activity, finishing stays null and the
     * event is still handled.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(MediaLoadedEvent videosModel) {
        androidx.fragment.app.Fragment parent = getParentFragment();
        Activity activity;
        Boolean finishing;
        if (parent != null && (activity = parent.getActivity()) != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        // The event is ignored while the activity is finishing.
        if (!Boolean.TRUE.equals(finishing)) {
            try {
                // A new event object wraps the received list, so currentVideosModel does not hold
                // the posted event itself.
                currentVideosModel = new MediaLoadedEvent(videosModel.fileItems);
                // The delay handler is created on first use and then kept; each event posts
                // delayedRunnable once more, 100 ms after it arrives.
                Handler handler = delayHandler != null ? delayHandler : new Handler();
                delayHandler = handler;
                handler.postDelayed(delayedRunnable, 100L);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Sets up the context, dialog, handlers and options before registering with EventBus,
        // because registering delivers any stored sticky event straight away.
        FragmentActivity activity = getActivity();
        // Fails with NullPointerException when the fragment is not attached, instead of going on
        // with a null context.
        Objects.requireNonNull(activity);
        finalContext = activity;
        progressDialog = new ProgressDialog(getFinalContext());
        // Not cancelable, so the user cannot dismiss it while a date-wide selection runs.
        getProgressDialog().setCancelable(false);
        // Bound to the calling main thread's looper. The selection methods post their follow-up
        // work here, and onDestroy clears it.
        threadHandler = new Handler();
        firstLoad = true;
        thumbDimen = (int) getResources().getDimension(R.dimen._17sdp);
        requestOptions.override(thumbDimen, thumbDimen);
        rootView = inflater.inflate(R.layout.locvideos_frag, container, false);
        // Guards against a second registration, which EventBus rejects with an exception; the view
        // can be created again for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        selectAll = (ImageView) getRootView().findViewById(R.id.selectAllVd);
        getSelectAll().setOnClickListener(new SelectAllClickListener(this));
        return getRootView();
    }

    @Override
    public void onStart() {
        super.onStart();
        firstLoad = true;
    }

    @Override
    public void onDestroy() {
        // All pending callbacks and messages are removed, including runnables queued with a plain
        // post(), as the selection methods do.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            firstLoad = true;
            selectedVideos.clear();
            dateList.clear();
            allVideos.clear();
            filteredVideos.clear();
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            // Each pair creates a fresh job and cancels it right away
            FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
            FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
            // Cancels the job of a date-wide selection that may still be working on the lists
            // cleared above.
            if (dateTask != null && dateTask.job != null) {
                FileUtils.cancelJob(dateTask.job, null, 1, null);
            }
            // Drops a pending delayedRunnable so it cannot run after the view is gone.
            Handler handler = this.delayHandler;
            if (handler != null) {
                handler.removeCallbacks(delayedRunnable);
            }
            // Dismisses the dialog if it is still showing, for example when a date selection was
            // cancelled just above.
            if (progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception ignored) {
        }
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Applies one item's selection change and keeps four pieces of state aligned: the item's flag,
     * selectedVideos, deselectedVideos and its date group's counters. The group comes from
     * allVideos at the same position, not from videosListAdapter. Work for other components is
     * posted to threadHandler, so it runs after this call has updated the adapter.
     */
    public final void updateVideoSelection(int position, ArrayList<FileItem> videosListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selected) {
        int dateIndex = allVideos.get(position).category;
        int deselectedIndex = 0;
        Handler handler;
        Runnable runnable;
        if (selected) {
            Log.i("singlePathCheck", "singleItemClicked: trueeee     " + videosListAdapter.get(position).path);
            videosListAdapter.get(position).selected = selected;
            boolean alreadySelected = false;
            // Items are matched by path. If the path is already picked, the call stops here after
            // setting the flag, so the counters are not incremented twice.
            for (FileItem item : selectedVideos) {
                if (Objects.equals(item.path, videosListAdapter.get(position).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedVideos.add(videosListAdapter.get(position));
            // For example, a group with count 3 and index 2 reaches 3 here, so the check below
            // marks the whole date selected and redraws its header.
            dateList.get(dateIndex).index++;
            // Select-all turns on when the picks reach the selectable total; for example, 12
            // videos with limit 2 need 10 picks.
            if (selectedVideos.size() == allVideos.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
                getVideosAdapter().updateDateHeader(dateIndex);
            }
            getVideosAdapter().notifyItemChanged(position);
            // A re-picked item is removed from deselectedVideos; -1 means it was not there.
            Iterator<FileItem> iterator = deselectedVideos.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    deselectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                deselectedIndex++;
            }
            if (deselectedIndex != -1) {
                deselectedVideos.remove(deselectedIndex);
            }
            // Only the newly picked item is passed on, wrapped in a one-element list.
            ArrayList<FileItem> singleItem = new ArrayList<>();
            singleItem.add(videosListAdapter.get(position));
            handler = getThreadHandler();
            runnable = new SelectionSendRunnable(this, singleItem);
        } else {
            // Finds the item's index in selectedVideos by path, or -1 when the path is absent.
            Iterator<FileItem> iterator = selectedVideos.iterator();
            int selectedIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    selectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                selectedIndex++;
            }
            selectedVideos.remove(selectedVideos.get(selectedIndex));
            Iterator<FileItem> deselectedIterator = deselectedVideos.iterator();
            int foundIndex = 0;
            while (true) {
                if (!deselectedIterator.hasNext()) {
                    foundIndex = -1;
                    break;
                }
                if (Objects.equals(deselectedIterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                foundIndex++;
            }
            // An item already recorded as deselected only has its flag reset; otherwise it is
            // added, so this path never adds the same path twice.
            if (foundIndex != -1) {
                deselectedVideos.get(foundIndex).selected = false;
            } else {
                deselectedVideos.add(videosListAdapter.get(position));
            }
            videosListAdapter.get(position).selected = selected;
            // Any deselection means not everything is picked, so the select-all icon is turned off
            // without counting.
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            // A fully picked group stops being full after one removal, so its flag is cleared and
            // its header is redrawn.
            dateListAdapter.get(dateIndex).index--;
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
                getVideosAdapter().updateDateHeader(dateIndex);
            }
            getVideosAdapter().notifyItemChanged(position);
            handler = getThreadHandler();
            runnable = new ItemsUpdateStarter(this);
        }
        // Posted rather than run directly, so it executes on the main looper after the current
        // input handling returns.
        handler.post(runnable);
    }

    @Override
    public void onVideoSelectionChanged(int position, ArrayList<FileItem> videosListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selected) {
        int dateIndex = allVideos.get(position).category;
        int deselectedIndex = 0;
        Handler handler;
        Runnable runnable;
        if (selected) {
            Log.i("singlePathCheck", "singleItemClicked: trueeee     " + videosListAdapter.get(position).path);
            videosListAdapter.get(position).selected = selected;
            boolean alreadySelected = false;
            for (FileItem item : selectedVideos) {
                if (Objects.equals(item.path, videosListAdapter.get(position).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedVideos.add(videosListAdapter.get(position));
            dateList.get(dateIndex).index++;
            if (selectedVideos.size() == allVideos.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
                getVideosAdapter().updateDateHeader(dateIndex);
            }
            getVideosAdapter().notifyItemChanged(position);
            Iterator<FileItem> iterator = deselectedVideos.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    deselectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                deselectedIndex++;
            }
            if (deselectedIndex != -1) {
                deselectedVideos.remove(deselectedIndex);
            }
            ArrayList<FileItem> singleItem = new ArrayList<>();
            singleItem.add(videosListAdapter.get(position));
            handler = getThreadHandler();
            runnable = new SelectionSendRunnable(this, singleItem);
        } else {
            Iterator<FileItem> iterator = selectedVideos.iterator();
            int selectedIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    selectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                selectedIndex++;
            }
            // When the index is -1, nothing is removed, but the deselected list and the group
            // counters below are still updated.
            if (selectedIndex != -1) {
                selectedVideos.remove(selectedVideos.get(selectedIndex));
            }
            Iterator<FileItem> deselectedIterator = deselectedVideos.iterator();
            int foundIndex = 0;
            while (true) {
                if (!deselectedIterator.hasNext()) {
                    foundIndex = -1;
                    break;
                }
                if (Objects.equals(deselectedIterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                foundIndex++;
            }
            if (foundIndex != -1) {
                deselectedVideos.get(foundIndex).selected = false;
            } else {
                deselectedVideos.add(videosListAdapter.get(position));
            }
            videosListAdapter.get(position).selected = selected;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            dateListAdapter.get(dateIndex).index--;
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
                getVideosAdapter().updateDateHeader(dateIndex);
            }
            getVideosAdapter().notifyItemChanged(position);
            handler = getThreadHandler();
            runnable = new ItemsUpdateStarter(this);
        }
        handler.post(runnable);
    }

    @Override
    public void onDateSelectionChanged(int position, ArrayList<FileItem> videosListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selected) {
        Log.i("checkDateFewSize", "doInBackground: insideeeee nestedddd  " + dateListAdapter.get(position).selected + " ");
        ArrayList<FileItem> allVideoList = this.allVideos;
        SelectionTask task = new SelectionTask();
        task.position = position;
        task.dateIndex = position;
        task.dateList = dateListAdapter;
        task.videosList = videosListAdapter;
        task.allVideoList = allVideoList;
        task.selected = selected;
        task.activityReference = new WeakReference<>(this);
        task.activity = Objects.requireNonNull(task.activityReference.get());
        // Starts the task with empty per-run item lists.
        task.deselectedItems.clear();
        task.selectedItems.clear();
        ProgressDialog dialog;
        String message;
        if (task.selected) {
            dialog = task.activity.getProgressDialog();
            message = "Selecting files. Please wait...";
        } else {
            dialog = task.activity.getProgressDialog();
            message = "Unselecting files. Please wait...";
        }
        dialog.setMessage(message);
        task.activity.getProgressDialog().show();
        // Launches through FileUtils with NestedSelectCoroutine as the body; the returned job is
        // the handle used for cancelling.
        task.job = FileUtils.launchCoroutine(task, null, 0, new NestedSelectCoroutine(task, null), 3, null);
        dateTask = task;
    }

    // Same as updateVideoSelection, but without notifying the adapter
    public final void updateVideoSelectionSilently(int position, ArrayList<FileItem> videosListAdapter,
            ArrayList<TransferInfo> dateListAdapter, boolean selected) {
        // The group counters and flags change here too, but updateDateHeader and notifyItemChanged
        // are not called, so the grid shows the new state only after a later adapter refresh. The
        // follow-up runnables are still posted to threadHandler.
        int dateIndex = allVideos.get(position).category;
        int deselectedIndex = 0;
        Handler handler;
        Runnable runnable;
        if (selected) {
            videosListAdapter.get(position).selected = selected;
            boolean alreadySelected = false;
            for (FileItem item : selectedVideos) {
                if (Objects.equals(item.path, videosListAdapter.get(position).path)) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
                return;
            }
            selectedVideos.add(videosListAdapter.get(position));
            dateList.get(dateIndex).index++;
            if (selectedVideos.size() == allVideos.size() - dateListAdapter.get(0).limit) {
                Glide.with(this).load(R.drawable.locselected_ico).apply(requestOptions).into(getSelectAll());
                getSelectAll().setTag(Integer.valueOf(R.drawable.locselected_ico));
            }
            if (dateList.get(dateIndex).index == dateList.get(dateIndex).count) {
                dateList.get(dateIndex).selected = true;
            }
            Iterator<FileItem> iterator = deselectedVideos.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    deselectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                deselectedIndex++;
            }
            if (deselectedIndex != -1) {
                deselectedVideos.remove(deselectedIndex);
            }
            ArrayList<FileItem> singleItem = new ArrayList<>();
            singleItem.add(videosListAdapter.get(position));
            handler = getThreadHandler();
            runnable = new SelectionSendRunnable(this, singleItem);
        } else {
            Iterator<FileItem> iterator = selectedVideos.iterator();
            int selectedIndex = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    selectedIndex = -1;
                    break;
                }
                if (Objects.equals(iterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                selectedIndex++;
            }
            selectedVideos.remove(selectedVideos.get(selectedIndex));
            Iterator<FileItem> deselectedIterator = deselectedVideos.iterator();
            int foundIndex = 0;
            while (true) {
                if (!deselectedIterator.hasNext()) {
                    foundIndex = -1;
                    break;
                }
                if (Objects.equals(deselectedIterator.next().path, videosListAdapter.get(position).path)) {
                    break;
                }
                foundIndex++;
            }
            if (foundIndex != -1) {
                deselectedVideos.get(foundIndex).selected = false;
            } else {
                deselectedVideos.add(videosListAdapter.get(position));
            }
            videosListAdapter.get(position).selected = selected;
            Glide.with(this).load(R.drawable.locunselected_ico).apply(requestOptions).into(getSelectAll());
            getSelectAll().setTag(Integer.valueOf(R.drawable.locunselected_ico));
            dateListAdapter.get(dateIndex).index--;
            if (dateListAdapter.get(dateIndex).selected) {
                dateListAdapter.get(dateIndex).selected = false;
            }
            handler = getThreadHandler();
            runnable = new ItemsUpdateStarter(this);
        }
        handler.post(runnable);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged while the compiler asks for no throws clause. Declaring a RuntimeException
        // return lets callers write throw sneakyThrow(...), so that branch counts as ending.
        throw (T) thrown;
    }
}
