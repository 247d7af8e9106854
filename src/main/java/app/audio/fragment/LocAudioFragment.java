/*
 * Shows audio buckets in an ExpandableListView and tracks which audios the user selects or
 * deselects. Bucket data arrives as a sticky EventBus BucketModel after onCreateView registers the
 * fragment. The refresh is then posted through updateRunnable, and initAdapter binds an
 * AudioExpandableAdapter that calls back into bucketItemClicked, singleItemClicked and
 * setGroupExpanded. onCreate must run first, because it creates threadHandler and takes the
 * activity-scoped MediaViewModel. onCreateView then supplies finalContext and expandableList.
 * onDestroyView unregisters, cancels the jobs of the bucket coroutines and drops pending
 * refreshes.
 */
package app.audio.fragment;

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
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.lifecycle.ViewModelProvider;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.audio.adapters.AudioExpandableAdapter;
import app.audio.listeners.AudioBucketListener;
import app.audio.listeners.AudioItemCallback;
import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketModel;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;

public final class LocAudioFragment extends androidx.fragment.app.Fragment implements AudioBucketListener, AudioItemCallback {
    /**
     * Static, so it is shared by every instance. The lifecycle methods shown only ever set it to
     * true.
     */
    public static boolean isRunning = true;
    public Context finalContext;
    public View viewFinal;
    /**
     * Created lazily by eventBusImage. It carries only the delayed updateRunnable, which
     * onDestroyView removes.
     */
    public Handler handler;
    public ExpandableListView expandableList;
    public AudioExpandableAdapter adapter;
    public BucketModel bucketModel;
    public MediaViewModel viewModel;
    /**
     * Created in onCreate on the calling thread's looper. It stays null until then, so selection
     * updates posted before onCreate fail.
     */
    public Handler threadHandler;
    public ProgressDialog progressDialog;
    public ArrayList<AudioBucket> audios = new ArrayList<>();
    /**
     * Audios selected one by one, matched by path when removed.
     */
    public final ArrayList<FileItem> selectedAudios = new ArrayList<>();
    /**
     * Audios the user deselected. A later selection of the same path removes the entry again.
     */
    public final ArrayList<FileItem> checkedAudios = new ArrayList<>();
    public final Runnable updateRunnable = new StartListCoroutineRunnable(this);
    /**
     * One scope per bucket click. They are kept so onDestroyView can cancel their jobs, and they
     * accumulate until then.
     */
    private final ArrayList<BucketSelectionScope> bucketScopes = new ArrayList<>();
    /**
     * Filled lazily by findCachedView and cleared in onDestroyView, so views from an earlier inflation are
     * not handed out later.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Creates the adapter for the current buckets and wires this fragment in as its listener.
     */
    public static final void initAdapter(LocAudioFragment fragment) {
        // Needs onCreateView to have run, because expandableList and finalContext are read here.
        // Any failure, including a null list view, is swallowed and leaves the list without an
        // adapter.
        try {
            fragment.adapter = new AudioExpandableAdapter(fragment.audios, fragment.getFinalContext());
            fragment.getExpandableList().setAdapter(fragment.adapter);
            AudioExpandableAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.itemListener = fragment;
            }
            AudioExpandableAdapter adapter1 = fragment.adapter;
            if (adapter1 != null) {
                adapter1.audioListener = fragment;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the cached view when there is one. Otherwise it searches under the fragment's view. A miss is never
     * cached, so a null result is looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Callback when the user selects or deselects a whole bucket of audios
     */
    @Override
    public void bucketItemClicked(int position, ArrayList<FileItem> audiosList, boolean selected) {
        try {
            Log.i("totalDoneSize", "bucketItemClicked: position outside  " + position + " ");
            // The scope gets the launched SelectBucketCoroutine's job, so onDestroyView can cancel
            // it through bucketScopes.
            BucketSelectionScope scope = new BucketSelectionScope(this, position, audiosList, selected);
            scope.job = FileUtils.launch(scope, null, 0, new SelectBucketCoroutine(scope, null), 3, null);
            bucketScopes.add(scope);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            selectedAudios.clear();
            // The no-argument Handler binds to the looper of the thread running onCreate.
            Handler handler = new Handler();
            threadHandler = handler;
            androidx.fragment.app.FragmentActivity activity = getActivity();
            MediaViewModel model;
            if (activity == null) {
                model = null;
            } else {
                model = new ViewModelProvider(activity).get(MediaViewModel.class);
            }
            if (model == null) {
                // A missing activity aborts creation. sneakyThrow rethrows this checked exception
                // unchanged.
                throw new Exception("Invalid Call");
            }
            viewModel = model;
            List<FileItem> list = model.audioFiles.getValue();
            if (list != null) {
                // Reverses the view model's current list in place. The observer attached next
                // receives that same list object in reversed order.
                kotlin.collections.CollectionsKt.reverse(list);
            }
            model.audioFiles.observe(this, new BucketImagesObserver(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void openAudio(String audioPath) {
        File file = new File(audioPath);
        if (file.exists()) {
            Context activity = getFinalContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileUtils.getUriForFile(activity, file)
                        : Uri.fromFile(file), "audio/*");
                if (intent.resolveActivityInfo(activity.getPackageManager(), 0) != null) {
                    activity.startActivity(Intent.createChooser(intent, "Open With"));
                } else {
                    Toast.makeText(activity.getApplicationContext(), "No app found in this device to view this file",
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(BucketModel audiosBucketModel) {
        // Updates go ahead unless the parent's activity is known to be finishing. When the parent
        // or its activity is missing, finishing stays null and Boolean.TRUE.equals lets the update
        // through.
        androidx.fragment.app.Fragment parent = getParentFragment();
        Activity activity;
        Boolean finishing;
        if (parent != null && (activity = parent.getActivity()) != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        if (!Boolean.TRUE.equals(finishing)) {
            try {
                // Copies the buckets into a new BucketModel, so the field does not share the event
                // object.
                this.bucketModel = new BucketModel(audiosBucketModel.buckets);
                Handler handler = this.handler != null ? this.handler : new Handler();
                this.handler = handler;
                // The refresh runs 100 ms later on this thread through updateRunnable. onDestroyView removes
                // it again.
                handler.postDelayed(updateRunnable, 100L);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Callback when the user selects or deselects a single audio
     */
    @Override
    public void singleItemClicked(int position, ArrayList<FileItem> audiosList, boolean selected) {
        // Counts positions while scanning. It ends at the first entry whose path matches, or at -1
        // when there is none.
        int index = 0;
        try {
            Handler handler;
            Runnable runnable;
            if (selected) {
                // Appended without checking for an entry with the same path.
                selectedAudios.add(audiosList.get(position));
                Iterator<FileItem> iterator = checkedAudios.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Objects.equals(iterator.next().path, audiosList.get(position).path)) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    checkedAudios.remove(index);
                }
                ArrayList<FileItem> selectList = new ArrayList<>();
                selectList.clear();
                // A one-element list carrying just this audio to SelectedListUpdateLauncher.
                selectList.add(audiosList.get(position));
                handler = getThreadHandler();
                runnable = new SelectedListUpdateLauncher(this, selectList);
            } else {
                Iterator<FileItem> iterator = checkedAudios.iterator();
                int boolType = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        boolType = -1;
                        break;
                    }
                    if (Objects.equals(iterator.next().path, audiosList.get(position).path)) {
                        break;
                    }
                    boolType++;
                }
                // Example: deselecting path /a with checkedAudios empty and selectedAudios [/a]
                // appends the item to checkedAudios and empties selectedAudios. If /a were already
                // in checkedAudios, only that entry's selected flag is cleared.
                if (boolType != -1) {
                    checkedAudios.get(boolType).selected = false;
                } else {
                    checkedAudios.add(audiosList.get(position));
                }
                Iterator<FileItem> selectedIterator = selectedAudios.iterator();
                while (true) {
                    if (!selectedIterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (Objects.equals(selectedIterator.next().path, audiosList.get(position).path)) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    selectedAudios.remove(index);
                }
                handler = getThreadHandler();
                runnable = new SingleItemUpdateLauncher(this);
            }
            // Runs the update later on threadHandler's thread. A null handler or a position
            // outside audiosList ends in the catch below and is only logged.
            handler.post(runnable);
            Log.i("delImagesFragmentData", "singleItemClicked: check bucket data =  " + selectedAudios.size());
        } catch (Exception e) {
            Log.i("delImagesFragmentData", "singleItemClicked: " + e.getMessage() + ' ');
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException when getActivity() returns null, so the code below never works with a
        // null context.
        finalContext = Objects.requireNonNull(getActivity());
        // Not cancelable, so only code can dismiss it, as onDestroyView does.
        progressDialog = new ProgressDialog(getFinalContext());
        getProgressDialog().setCancelable(false);
        viewFinal = inflater.inflate(R.layout.locaudios_albumfragment, container, false);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded. Registering here also delivers any sticky BucketModel to eventBusImage at
        // once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        isRunning = true;
        expandableList = (ExpandableListView) viewFinal.findViewById(R.id.audioExpandableList);
        return viewFinal;
    }

    @Override
    public void onDestroy() {
        // Removes all pending callbacks and messages.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            isRunning = true;
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            // Cancels the job of each bucket coroutine still tracked, then forgets them.
            for (BucketSelectionScope scope : bucketScopes) {
                if (scope.job != null) {
                    FileUtils.cancelJob(scope.job, null, 1, null);
                }
            }
            bucketScopes.clear();
            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob(FileUtils.createJob(null, 1, null), null, 1, null);
            Handler handler = this.handler;
            if (handler != null) {
                // Stops a refresh posted by eventBusImage from running after the view is gone.
                handler.removeCallbacks(updateRunnable);
            }
            // Dismissing a showing dialog keeps it from outliving the fragment's window.
            if (progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception ignored) {
        }
        super.onDestroyView();
        // Cleared after super so findCachedView looks views up afresh under the next inflated
        // layout.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        isRunning = true;
    }

    public final ExpandableListView getExpandableList() {
        return expandableList;
    }

    public final Context getFinalContext() {
        return finalContext;
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final Handler getThreadHandler() {
        return threadHandler;
    }

    @Override
    public void setGroupExpanded(boolean expanded, int groupPosition) {
        try {
            if (expanded) {
                getExpandableList().expandGroup(groupPosition, true);
            } else {
                getExpandableList().collapseGroup(groupPosition);
            }
        } catch (Exception ignored) {
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable passes through unchanged, and the
        // declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
