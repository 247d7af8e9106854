/*
 * Fragment that shows image buckets in an expandable list and tracks which images the user has
 * picked. A sticky ImageBucketList event stores the buckets and schedules refreshRunnable on
 * handler. setupAdapter binds an ImageExpandableAdapter and registers this fragment as both of its
 * listeners, so list events come back to the click, view and expand methods here. Single-item
 * clicks update selectedImages and unselectedImages and post follow-up work on threadHandler;
 * bucket clicks launch one coroutine per click. The activity-scoped MediaViewModel is obtained in
 * onCreate, and the destroy methods cancel jobs, pending posts and the dialog.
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
import android.widget.ExpandableListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.filelist.bucket.AudioBucket;
import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.image.adapters.ImageExpandableAdapter;
import app.image.listeners.ImageItemCallback;
import app.image.listeners.ImageSelectionListener;
import app.filelist.event.ImageBucketList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public final class LocImageFragment extends androidx.fragment.app.Fragment implements ImageSelectionListener, ImageItemCallback {

    /**
     * Static, so it is shared by every instance; onCreateView, onResume and onDestroyView all set
     * it back to true.
     */
    public static boolean firstLoad = true;
    public Context finalContext;
    public View viewFinal;
    public Handler handler;
    public ExpandableListView imageExpandableList;
    public ImageExpandableAdapter adapter;
    public ImageBucketList imagesBucketModel;
    public MediaViewModel viewModel;
    public Handler threadHandler;
    public ProgressDialog progressDialog;
    public ArrayList<AudioBucket> imagesList = new ArrayList<>();
    /**
     * Running selection state kept by onSingleItemClicked; entries in this list and
     * unselectedImages are matched by path.
     */
    public final ArrayList<FileItem> selectedImages = new ArrayList<>();
    public final ArrayList<FileItem> unselectedImages = new ArrayList<>();
    /**
     * Created once per instance, so eventBusImage and onDestroyView post and remove the same
     * object.
     */
    public final Runnable refreshRunnable = new ListLoadRunnable(this);
    /**
     * Every task launched by onBucketItemClicked, kept so onDestroyView can cancel its job.
     */
    private final ArrayList<ImageLoadTask> bucketTasks = new ArrayList<>();
    /**
     * Cache for findCachedView keyed by view id; cleared in onDestroyView because its entries
     * belong to the destroyed view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Static helper taking the fragment explicitly. Any exception is swallowed, so if the list
     * view is null the adapter is created but never attached, its listeners are not set, and the
     * method returns quietly.
     */
    public static void setupAdapter(LocImageFragment fragment) {
        try {
            fragment.adapter = new ImageExpandableAdapter(fragment.imagesList, fragment.getFinalContext());
            fragment.getImageExpandableList().setAdapter(fragment.adapter);
            ImageExpandableAdapter adapter = fragment.adapter;
            if (adapter != null) {
                adapter.imageListener = fragment;
            }
            ImageExpandableAdapter itemAdapter = fragment.adapter;
            if (itemAdapter != null) {
                itemAdapter.imageItemListener = fragment;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when there is no root view yet or the id is absent; misses are not cached, so a
     * call made after the view is inflated still finds it.
     */
    public View findCachedView(int id) {
        // Look for the view in cache
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);

        // If the view wasn't previously stored in cache, look for it in the fragment layout
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);

                // If the view is found in layout, store it in the cache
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
    public void onBucketItemClicked(int position, ArrayList<FileItem> imagesList, boolean selected) {
        try {
            Log.i("totalDoneSize", "bucketItemClicked: position outside  " + position + " ");
            // Each click gets its own task, and the job returned by launch is stored on it for
            // later cancelling; if launch throws, the exception is swallowed and nothing is added
            // to bucketTasks.
            ImageLoadTask task = new ImageLoadTask(this, position, imagesList, selected);
            task.job = FileUtils.launch(task, null, 0, new SelectSingleBucketCoroutine(task, null), 3, null);
            bucketTasks.add(task);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        selectedImages.clear();
        threadHandler = new Handler();
        androidx.fragment.app.FragmentActivity activity = getActivity();
        MediaViewModel model;
        if (activity == null) {
            model = null;
        } else {
            // Scoped to the activity, so other fragments of that activity share this
            // MediaViewModel and its allImages LiveData.
            model = new androidx.lifecycle.ViewModelProvider(activity).get(MediaViewModel.class);
        }
        // model is null only when getActivity() returned null. sneakyThrow lets this checked exception
        // escape undeclared.
        if (model == null) {
            throw sneakyThrow(new Exception("Invalid Call"));
        }
        viewModel = model;
        List<FileItem> list = model.allImages.getValue();
        // Reversed in place only on a fresh create (bundle null), not on restore, so the list
        // object the LiveData holds changes order: [a, b, c] becomes [c, b, a].
        if (list != null && bundle == null) {
            kotlin.collections.CollectionsKt.reverse(list);
        }
        // Registers ImagesObserver on allImages, passing this fragment along with it.
        model.allImages.observe(this, new BucketObserver(this));
    }

    @Override
    public void viewImage(String imagePath) {
        // A path that does not exist makes the method do nothing.
        File file = new File(imagePath);
        if (file.exists()) {
            Context context = getFinalContext();
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Lets the chosen viewer read the content URI passed below.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
                // setData alone would clear the type set above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setDataAndType(FileUtils.getFileUri(context, file), "image/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "image/*");
                }

                // A toast is shown instead of the chooser when no installed app can handle the
                // intent.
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

    /**
     * Sticky, so the last posted ImageBucketList arrives as soon as onCreateView registers the
     * fragment; MAIN runs it on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(ImageBucketList imagesBucketModel) {
        androidx.fragment.app.Fragment parent = getParentFragment();
        Activity activity;
        Boolean finishing;
        if (parent != null && (activity = parent.getActivity()) != null) {
            finishing = activity.isFinishing();
        } else {
            finishing = null;
        }
        // finishing is null when there is no parent fragment or it has no activity, and that case
        // still proceeds; only a finishing activity skips the update.
        if (!Boolean.TRUE.equals(finishing)) {
            try {
                // Copies the buckets, then delays the refresh by 100 ms. Each call reuses
                // handler, and i0 removes refreshRunnable from the handler stored here.
                this.imagesBucketModel = new ImageBucketList(imagesBucketModel.buckets);
                handler = handler != null ? handler : new Handler();
                // A second event within 100 ms posts the runnable again without removing the
                // first, so it can run twice.
                handler.postDelayed(refreshRunnable, 100L);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Selecting appends the item and removes the first unselected entry with its path, then posts
     * SelectionPostRunnable with a one-item list. Deselecting marks a matching unselected entry as
     * not selected or appends the item, removes the first selected entry with that path, then
     * posts ImageListStartRunnable.
     */
    @Override
    public void onSingleItemClicked(int position, ArrayList<FileItem> imagesList, boolean selected) {
        try {
            Handler postHandler;
            Runnable runnable;
            if (selected) {
                // No duplicate check here, so selecting the same item twice without a deselect in
                // between adds it twice.
                selectedImages.add(imagesList.get(position));
                int unselectedIndex = 0;
                Iterator<FileItem> iterator = unselectedImages.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        unselectedIndex = -1;
                        break;
                    }
                    if (Objects.equals(iterator.next().path, imagesList.get(position).path)) {
                        break;
                    }
                    unselectedIndex++;
                }
                if (unselectedIndex != -1) {
                    unselectedImages.remove(unselectedIndex);
                }

                ArrayList<FileItem> selectListToSend = new ArrayList<>();
                selectListToSend.clear();
                selectListToSend.add(imagesList.get(position));
                // threadHandler was built in onCreate on that thread's Looper, so the runnable
                // runs there after this method returns.
                postHandler = getThreadHandler();
                runnable = new SelectionPostRunnable(this, selectListToSend);
            } else {
                int unselectedIndex = 0;
                Iterator<FileItem> iterator = unselectedImages.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        unselectedIndex = -1;
                        break;
                    }
                    if (Objects.equals(iterator.next().path, imagesList.get(position).path)) {
                        break;
                    }
                    unselectedIndex++;
                }

                if (unselectedIndex != -1) {
                    unselectedImages.get(unselectedIndex).selected = false;
                } else {
                    unselectedImages.add(imagesList.get(position));
                }
                int selectedIndex = 0;
                Iterator<FileItem> selectedIterator = selectedImages.iterator();
                while (true) {
                    if (!selectedIterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    }
                    if (Objects.equals(selectedIterator.next().path, imagesList.get(position).path)) {
                        break;
                    }
                    selectedIndex++;
                }
                if (selectedIndex != -1) {
                    selectedImages.remove(selectedIndex);
                }
                postHandler = getThreadHandler();
                runnable = new ImageListStartRunnable(this);
            }
            postHandler.post(runnable);
            Log.i("delImagesFragmentData", "singleItemClicked: check bucket data =  " + selectedImages.size());
        } catch (Exception e) {
            // Any failure, such as a position outside imagesList, is only logged and nothing is
            // posted.
            Log.i("delImagesFragmentData", "singleItemClicked: " + e + ' ');
        }
    }

    /**
     * requireNonNull throws if the fragment has no activity yet. EventBus rejects registering the
     * same subscriber twice, hence the isRegistered check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewContainer, Bundle savedInstanceState) {
        finalContext = Objects.requireNonNull(getActivity());
        progressDialog = new ProgressDialog(getFinalContext());
        getProgressDialog().setCancelable(false);
        viewFinal = inflater.inflate(R.layout.locimages_albumfrag, viewContainer, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        firstLoad = true;
        imageExpandableList = viewFinal.findViewById(R.id.imageExpandableList);
        return viewFinal;
    }

    /**
     * Passing null removes every pending post on threadHandler, so queued selection runnables do
     * not run after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Everything before super.onDestroyView sits in one try, so an exception silently skips the
     * remaining cleanup steps, while super.onDestroyView and the cache clear still run.
     */
    @Override
    public void onDestroyView() {
        try {
            firstLoad = true;
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            for (ImageLoadTask task : bucketTasks) {
                if (task.job != null) {
                    FileUtils.cancel(task.job, null, 1, null);
                }
            }
            bucketTasks.clear();
            FileUtils.cancel(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            FileUtils.cancel(FileUtils.createJob(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancel(FileUtils.createJob(null, 1, null), null, 1, null);
            Handler refreshHandler = this.handler;
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(refreshRunnable);
            }
            // progressDialog is null if onCreateView never ran, hence the null check.
            if (progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        firstLoad = true;
    }

    public final Context getFinalContext() {
        return finalContext;
    }

    public final ExpandableListView getImageExpandableList() {
        return imageExpandableList;
    }

    public final ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public final Handler getThreadHandler() {
        return threadHandler;
    }

    /**
     * Mirrors the adapter's expand state onto the list view; expanding is animated, collapsing is
     * not.
     */
    @Override
    public void onGroupExpandChanged(boolean isExpanded, int groupPosition) {
        try {
            if (isExpanded) {
                getImageExpandableList().expandGroup(groupPosition, true);
            } else {
                getImageExpandableList().collapseGroup(groupPosition);
            }
        } catch (Exception e) {
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
