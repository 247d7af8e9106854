/*
 * Fragment that shows video buckets in an expandable list and tracks which videos the user has
 * selected, sharing that selection through an activity-scoped MediaViewModel. Bucket data arrives
 * as a sticky EventBus event once onCreateView registers the fragment; the handler stores it and
 * posts refreshTask 100 ms later, and setupAdapter connects the adapter back to this fragment for
 * clicks and expand changes. Single-item clicks move videos between allVideos and selectedVideos
 * by path and post view-model updates on threadHandler, while bucket clicks start a coroutine in a
 * SingleBucketSelector. Order of calls matters: threadHandler exists from onCreate, and
 * appContext, progressDialog and expandableList from onCreateView, and their getters throw before
 * then.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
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

import org.greenrobot.eventbus.ThreadMode;

import app.gallery.videos.adapter.ExpandableVideoAdapter;
import app.gallery.listeners.callback.ExpandCallback;
import app.gallery.listeners.callback.VideoBucketCallback;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketsLoadedEvent;
import app.filelist.model.FileItem;
import app.coroutines.util.FileUtils;
import app.filelist.viewmodel.MediaViewModel;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

public final class VideoBucketFragment extends androidx.fragment.app.Fragment implements VideoBucketCallback, ExpandCallback {
    /**
     * Static, so all instances share it; this class assigns it only true, in onStart, onCreateView
     * and onDestroyView.
     */
    public static boolean isReady = true;
    public Context appContext;
    /**
     * Created on the first bucket event and used only to schedule and cancel refreshTask.
     */
    public Handler handler;
    public ExpandableListView expandableList;

    /**
     * Latest bucket data, replaced on each event by a new event built from the incoming event's
     * buckets.
     */
    public BucketsLoadedEvent bucketModel;
    public ArrayList<AudioBucket> buckets;
    public View rootView;
    public ExpandableVideoAdapter adapter;
    /**
     * Handler on the thread that ran onCreate; click updates are posted here, and onDestroy drops
     * all pending ones.
     */
    public Handler threadHandler;
    public ProgressDialog progressDialog;
    public MediaViewModel viewModel;
    /**
     * Videos the user has checked; emptied in onCreate and changed by onSingleItemClicked.
     */
    public final ArrayList<FileItem> selectedVideos;
    /**
     * Unchecked videos: a checked item is removed by path, and an unchecked one has its flag
     * cleared or is appended.
     */
    public final ArrayList<FileItem> allVideos;
    /**
     * Built once per fragment, so each bucket event posts this same StartLoadRunnable;
     * onDestroyView removes it.
     */
    public final Runnable refreshTask;
    /**
     * Holds findViewCached's view lookups by id; cleared after onDestroyView so views from a
     * destroyed hierarchy are not returned.
     */
    public Map<Integer, View> viewCache;

    public VideoBucketFragment() {
        this.buckets = new ArrayList();
        this.selectedVideos = new ArrayList();
        this.allVideos = new ArrayList();
        this.refreshTask = new StartLoadRunnable(this);
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Rebuilds the adapter over buckets and attaches it, then registers the fragment as both its
     * expand listener and its selection listener; a failure, such as a call before onCreateView
     * sets appContext or expandableList, is swallowed, and steps before it stay done.
     */
    public static final void setupAdapter(VideoBucketFragment fragment) {
        try {
            fragment.adapter = new ExpandableVideoAdapter(fragment.buckets, fragment.getAppContext());
            fragment.getExpandableList().setAdapter(fragment.adapter);
            ExpandableVideoAdapter adapter = fragment.adapter;
            if (adapter != null) {
                Intrinsics.checkNotNullParameter(fragment, "videoExpandInterface");
                adapter.videoListener = fragment;
            }
            ExpandableVideoAdapter adapter2 = fragment.adapter;
            if (adapter2 != null) {
                Intrinsics.checkNotNullParameter(fragment, "dorraTroBucketSelectListener");
                adapter2.selectionListener = fragment;
            }
        } catch (Exception ignored) {
        }
    }

    public final <T extends View> T findViewById(int id) {
        // requireView throws IllegalStateException when there is no view, so this works only
        // between onCreateView and onDestroyView.
        return requireView().findViewById(id);
    }

    public View findViewCached(int viewId) {
        // A hit skips the search; a miss searches the current view and caches only a found view,
        // so an absent id returns null and is searched again next time.
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView != null && (view = fragmentView.findViewById(viewId)) != null) {
                map.put(Integer.valueOf(viewId), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override
    public void onBucketItemClicked(int position, ArrayList<FileItem> videosList, boolean isChecked) {
        Intrinsics.checkNotNullParameter(videosList, "videosList");
        try {
            Log.i("totalDoneSize", "bucketItemClicked: position outside  " + position + " ");
            // Each click gets its own SingleBucketSelector carrying position, list and check
            // state, and the job of the launched DorraTroSelectBucketCoroutine is kept on that
            // selector, not on the fragment.
            SingleBucketSelector singleBucketSelector = new SingleBucketSelector(this, position, videosList, isChecked);
            singleBucketSelector.job = FileUtils.launch$default(singleBucketSelector, null, 0, new DorraTroSelectBucketCoroutine(singleBucketSelector, null), 3, null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each creation, including one after a configuration change, starts with no selection.
        this.selectedVideos.clear();
        // new Handler() binds to the looper of the thread running onCreate, so runnables posted to
        // it run on that thread.
        Handler handler = new Handler();
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.threadHandler = handler;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        MediaViewModel mediaViewModel;
        if (activity == null) {
            mediaViewModel = null;
        } else {
            // Scoped to the activity, so the activity and its other fragments get this same
            // MediaViewModel instance.
            mediaViewModel = new androidx.lifecycle.ViewModelProvider(activity).get(MediaViewModel.class);
        }
        if (mediaViewModel != null) {
            this.viewModel = mediaViewModel;
            List<FileItem> currentVideos = mediaViewModel.recentVideos.getValue();
            // Only on a fresh start with no saved state, the stored list is reversed in place;
            // this edits the list inside the LiveData without notifying its observers.
            if (currentVideos != null && bundle == null) {
                kotlin.collections.CollectionsKt.reverse(currentVideos);
            }
            mediaViewModel.recentVideos.observe(this, new DorraTroBucketObserver(this));
            return;
        }
        // With no activity there is no view model, and the checked Exception is rethrown
        // unchecked, so it escapes onCreate.
        throw sneakyThrow(new Exception("Invalid Call"));
    }

    @Override
    public void playVideo(String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        File file = new File(videoPath);
        // A path that no longer exists does nothing and shows no message.
        if (file.exists()) {
            Context context = getAppContext();
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setFlags(1);
                intent.setType("video/*");
                // From API 24, handing a file URI to another app throws FileUriExposedException,
                // so the URI comes from FileUtils.getUriForFile instead.
                if (Build.VERSION.SDK_INT >= 24) {
                    intent.setDataAndType(FileUtils.getUriForFile(context, file), "video/*");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                }
                // Checking for a handling app first avoids ActivityNotFoundException and shows a
                // toast instead; other failures are only printed.
                if (intent.resolveActivityInfo(context.getPackageManager(), 0) != null) {
                    context.startActivity(Intent.createChooser(intent, "Open With"));
                } else {
                    Toast.makeText(context.getApplicationContext(), "No app found in this device to view this file", 0).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Sticky, so the last posted BucketsLoadedEvent arrives when onCreateView registers, as well
     * as on each later post, always on the main thread.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(BucketsLoadedEvent bucketsLoadedEvent) {
        Intrinsics.checkNotNullParameter(bucketsLoadedEvent, "videosBucketModel");
        // If B or its activity is null, finishing stays null and the event is still handled.
        androidx.fragment.app.Fragment parentFragment = getParentFragment();
        Boolean finishing = null;
        if (parentFragment != null) {
            Activity activity = parentFragment.getActivity();
            if (activity != null) {
                finishing = Boolean.valueOf(activity.isFinishing());
            }
        }
        // Only a parent activity that is finishing causes the event to be skipped.
        if (!Boolean.TRUE.equals(finishing)) {
            try {
                BucketsLoadedEvent bucketsCopy = new BucketsLoadedEvent(bucketsLoadedEvent.buckets);
                Intrinsics.checkNotNullParameter(bucketsCopy, "<set-?>");
                this.bucketModel = bucketsCopy;
                // postDelayed does not replace earlier posts, so events that arrive less than 100
                // ms apart each run refreshTask.
                Handler handler = this.handler != null ? this.handler : new Handler();
                Intrinsics.checkNotNullParameter(handler, "<set-?>");
                this.handler = handler;
                handler.postDelayed(this.refreshTask, 100L);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Moves one video between allVideos and selectedVideos, matching by path rather than by
     * object, then posts a view-model update. Example: with allVideos [a, b, c], checking b adds
     * it to selectedVideos and leaves [a, c]; unchecking b then finds no b, appends it to give [a,
     * c, b] and removes b from selectedVideos.
     */
    @Override
    public void onSingleItemClicked(int position, ArrayList<FileItem> videosList, boolean isChecked) {
        Intrinsics.checkNotNullParameter(videosList, "videosList");
        int selectedIndex = 0;
        try {
            Runnable runnable;
            if (isChecked) {
                // There is no duplicate check, so checking the same item twice stores it twice.
                this.selectedVideos.add(videosList.get(position));
                Iterator<FileItem> it = this.allVideos.iterator();
                int allIndex = 0;
                // Finds the first allVideos index whose path equals the clicked item's path, or -1
                // when none does; only that first match is removed.
                while (true) {
                    if (!it.hasNext()) {
                        allIndex = -1;
                        break;
                    } else if (Intrinsics.areEqual(it.next().path, videosList.get(position).path)) {
                        break;
                    } else {
                        allIndex++;
                    }
                }
                if (allIndex != -1) {
                    this.allVideos.remove(allIndex);
                }
                ArrayList selectList = new ArrayList();
                selectList.clear();
                // The update carries only the clicked item and runs from threadHandler after this
                // method returns.
                selectList.add(videosList.get(position));
                Handler postHandler = getThreadHandler();
                runnable = new SendSelectionRunnable(this, selectList);
                postHandler.post(runnable);
            } else {
                Iterator<FileItem> it2 = this.allVideos.iterator();
                int foundIndex = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        foundIndex = -1;
                        break;
                    } else if (Intrinsics.areEqual(it2.next().path, videosList.get(position).path)) {
                        break;
                    } else {
                        foundIndex++;
                    }
                }
                if (foundIndex != -1) {
                    // An item still listed only has its selected flag cleared; an item not listed
                    // is appended at the end.
                    this.allVideos.get(foundIndex).selected = false;
                } else {
                    this.allVideos.add(videosList.get(position));
                }
                Iterator<FileItem> it3 = this.selectedVideos.iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        selectedIndex = -1;
                        break;
                    } else if (Intrinsics.areEqual(it3.next().path, videosList.get(position).path)) {
                        break;
                    } else {
                        selectedIndex++;
                    }
                }
                // Only the first selectedVideos entry with that path is removed.
                if (selectedIndex != -1) {
                    this.selectedVideos.remove(selectedIndex);
                }
                Handler postHandler = getThreadHandler();
                runnable = new SingleCheckDoneRunnable(this);
                postHandler.post(runnable);
            }
            Log.i("delImagesFragmentData", Intrinsics.stringPlus("singleItemClicked: check bucket data =  ", Integer.valueOf(this.selectedVideos.size())));
        } catch (Exception ex) {
            // An out-of-range position makes videosList.get throw before either list changes, and
            // the exception is only logged.
            Log.i("delImagesFragmentData", "singleItemClicked: " + ex + ' ');
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Throws if the fragment has no activity; otherwise the activity serves as appContext for
        // the dialog, the adapter and playback.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.appContext = activity;
        ProgressDialog dialog = new ProgressDialog(getAppContext());
        Intrinsics.checkNotNullParameter(dialog, "<set-?>");
        this.progressDialog = dialog;
        // Back presses cannot dismiss the dialog; onDestroyView dismisses it if it is showing.
        getProgressDialog().setCancelable(false);
        View inflated = layoutInflater.inflate(R.layout.locvideos_albumfrag, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflater.inflate(R.layou\u2026umfrag, container, false)");
        Intrinsics.checkNotNullParameter(inflated, "<set-?>");
        this.rootView = inflated;
        // EventBus throws when a subscriber registers twice, so this check lets onCreateView run
        // again without error; registering delivers the sticky bucket event at once.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        isReady = true;
        View view = this.rootView;
        if (view != null) {
            View listView = view.findViewById(R.id.videoExpandableList);
            Intrinsics.checkNotNullExpressionValue(listView, "viewFinal.findViewById(R.id.videoExpandableList)");
            ExpandableListView expandableListView = (ExpandableListView) listView;
            Intrinsics.checkNotNullParameter(expandableListView, "<set-?>");
            this.expandableList = expandableListView;
            View finalView = this.rootView;
            if (finalView != null) {
                return finalView;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    @Override
    public void onDestroy() {
        // Drops every pending runnable on threadHandler, so updates posted by clicks do not run
        // after the fragment is destroyed.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        try {
            isReady = true;
            // Pairs with the registration in onCreateView, so a new view can register again and
            // receive the sticky event.
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
            org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(this);
            FileUtils.cancelJob$default(FileUtils.createJob$default(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob$default(FileUtils.createJob$default(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.cancelJob$default(FileUtils.createJob$default(null, 1, null), null, 1, null);
            // A pending refreshTask is removed so no reload starts after the view is gone.
            Handler refreshHandler = this.handler;
            if (refreshHandler != null) {
                refreshHandler.removeCallbacks(this.refreshTask);
            }
            // The field is tested before the getter, which would throw if onCreateView never
            // created the dialog.
            if (this.progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception ignored) {
        }
        // Cleanup failures above are swallowed, so the superclass call and the cache clear run
        // whatever happened.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        isReady = true;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreateView assigns appContext.
     */
    public final Context getAppContext() {
        Context context = this.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finalContext");
            throw null;
        }
        return context;
    }

    /**
     * Set in onCreateView; before then this throws, which the swallowing callers absorb.
     */
    public final ExpandableListView getExpandableList() {
        ExpandableListView expandableListView = this.expandableList;
        if (expandableListView != null) {
            return expandableListView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageExpandableList");
        throw null;
    }

    /**
     * Set in onCreateView; onDestroyView checks the field directly instead of calling this.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            return dialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    /**
     * Set in onCreate; onDestroy calls this, so it throws if onCreate never ran.
     */
    public final Handler getThreadHandler() {
        Handler handler = this.threadHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("threadHandler");
        throw null;
    }

    @Override
    public void onGroupExpandChanged(boolean expand, int groupPosition) {
        try {
            // Expansion is animated; failures, such as a call before the list exists, are ignored.
            if (expand) {
                getExpandableList().expandGroup(groupPosition, true);
            } else {
                getExpandableList().collapseGroup(groupPosition);
            }
        } catch (Exception ignored) {
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception object is thrown unchanged;
        // the RuntimeException return type is never produced and lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
