/*
 * Shows a list of app items in a four-column grid and tracks which ones the user selects. onCreate
 * gets the activity-scoped MediaViewModel and observes its pendingItem, and onCreateView builds
 * the context, progress dialog, main-thread handler and select-all button, then registers with
 * EventBus. Each sticky AppsEvent is copied into appsModel and schedules updateRunnable 100 ms
 * later. setupAppsList fills the total-count label and attaches an AppsAdapter over displayedApps,
 * with this fragment as click receiver. Clicks update selectedApps and deselectedApps by path,
 * switch the select-all icon and post UpdateAppsRunnable or DeselectAppRunnable on threadHandler,
 * while onDestroyView clears the lists and cancels the pending update.
 */
package app.apps.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.filelist.event.AppsEvent;
import app.filelist.model.FileItem;
import app.coroutines.util.FileUtils;
import app.filelist.viewmodel.MediaViewModel;

/**
 * Implements AppsAdapter.AppsClickInterface so setupAppsList can hand the fragment to the adapter
 * as its click receiver. onSingleItemClicked is the override, while onItemClicked and
 * updateItemSelection are public variants that keep the same selection bookkeeping.
 */
public final class AppsFragment extends Fragment implements AppsAdapter.AppsClickInterface {

    /**
     * Static, so one value is shared by every instance. This class only ever sets it to true: in
     * onCreateView, onResume and onDestroyView.
     */
    public static boolean firstLoad = true;
    /**
     * Latest AppsEvent, rebuilt by eventBusApps as a new event around the received appsList.
     */
    public AppsEvent appsModel;
    public AppsAdapter appsAdapter;
    public boolean isLoaded;
    /** Set while ListObserver loads the next page; LoadNextPageTask clears it. */
    public boolean isLoading;
    /** How many apps each page adds to displayedApps. */
    public int pageSize = 40;
    /**
     * Icon edge in pixels. It stays 0 until onCreateView reads it from resources.
     */
    public int dimenW;
    public Context finalContext;
    /**
     * Created by the first eventBusApps call and reused after that; onDestroyView removes
     * updateRunnable from it.
     */
    public Handler updateHandler;
    public MediaViewModel viewModel;
    public View rootView;
    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    /**
     * Same 100 ms that eventBusApps passes to postDelayed as a literal.
     */
    public final int updateDelay = 100;
    /**
     * DiskCacheStrategy.ALL keeps both the source and the resized image on disk; these options
     * drive every select-all icon load below.
     */
    public final RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(this.dimenW, this.dimenW);
    /**
     * Full list. Its size is the count in the header label and the number selectedApps must reach
     * for the select-all icon to switch to its selected image.
     */
    public ArrayList<FileItem> allApps = new ArrayList<>();
    /**
     * The list handed to AppsAdapter in setupAppsList.
     */
    public ArrayList<FileItem> displayedApps = new ArrayList<>();
    /**
     * Selected items, one per path, because every add is preceded by a path scan. It is cleared in
     * onCreate and onDestroyView.
     */
    public final ArrayList<FileItem> selectedApps = new ArrayList<>();
    /**
     * Items the user deselected, one per path; selecting that path again removes the entry.
     */
    public final ArrayList<FileItem> deselectedApps = new ArrayList<>();
    /**
     * Created in onCreateView on the main thread, so the runnables the click handlers post to it
     * also run on the main thread.
     */
    public Handler threadHandler;
    public ImageView selectAll;
    /**
     * A single instance, so postDelayed in eventBusApps and removeCallbacks in onDestroyView refer
     * to the same callback.
     */
    public final Runnable updateRunnable = new DelayedUpdateRunnable(this);
    /**
     * Memo for getCachedView, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Needs the fragment's view and rootView to exist. Any failure, such as getCachedView
     * returning null before the view is created, is swallowed by the catch, and the steps after it
     * are not done.
     */
    public static final void setupAppsList(AppsFragment appsFragment) {
        try {
            TextView view = (TextView) appsFragment.getCachedView(R.id.totalApps);
            // With 12 items in allApps the label reads "My Apps  (12)", two spaces included.
            view.setText("My Apps  (" + appsFragment.allApps.size() + ')');
            View listView = appsFragment.getRootView().findViewById(R.id.appsRecyclerView);
            Intrinsics.checkNotNullExpressionValue(listView, "viewFinal.findViewById(R.id.appsRecyclerView)");
            RecyclerView recyclerView = (RecyclerView) listView;
            Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
            appsFragment.recyclerView = recyclerView;
            // The adapter is built from displayedApps, not from the full allApps list.
            AppsAdapter adapter = new AppsAdapter(appsFragment.displayedApps, appsFragment.getFinalContext());
            Intrinsics.checkNotNullParameter(adapter, "<set-?>");
            appsFragment.appsAdapter = adapter;
            appsFragment.getRecyclerView().setDrawingCacheEnabled(true);
            appsFragment.getRecyclerView().setAdapter(appsFragment.getAppsAdapter());
            AppsAdapter adapter3 = appsFragment.getAppsAdapter();
            Intrinsics.checkNotNullParameter(appsFragment, "appsClickInterface");
            // Click callbacks from the adapter come back to this fragment, which answers them
            // through onSingleItemClicked.
            adapter3.appsClickInterface = appsFragment;
            // Four columns per row, so a page of 40 items fills 10 rows.
            GridLayoutManager manager = new GridLayoutManager(appsFragment.getFinalContext(), 4);
            appsFragment.getRecyclerView().setLayoutManager(manager);
        } catch (Exception unused) {
        }
    }

    /**
     * Looks a view up once per id and keeps it. Only non-null results are stored, so an id missing
     * from the current view is searched again on the next call. Returns null while the fragment
     * has no view.
     */
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View it = map.get(Integer.valueOf(i));
        if (it == null) {
            View view = getView();
            it = view != null ? view.findViewById(i) : null;
            if (it != null) {
                map.put(Integer.valueOf(i), it);
            }
        }
        return it;
    }

    @Override
    public void onSingleItemClicked(int position, final ArrayList<FileItem> list, boolean isSelected) {
        // A null list fails here, before any state changes.
        Intrinsics.checkNotNullParameter(list, "appsListAdapter");
        int category = allApps.get(position).category;
        if (isSelected) {
            list.get(position).selected = isSelected;
            boolean exists2 = false;
            Log.i("singlePathCheck", "singleItemClicked: trueeee check    " + list.get(position).selected + "          " + allApps.get(position).selected);
            // Linear scan by path. Intrinsics.areEqual compares with equals and treats two null
            // paths as equal.
            Iterator<FileItem> it = this.selectedApps.iterator();

            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().path, list.get(position).path)) {
                        exists2 = true;
                        break;
                    }
                } else {
                    exists2 = false;
                    break;
                }
            }
            // An item whose path is already selected only gets its flag set and a log line; the
            // adapter is not notified and nothing is posted.
            if (!exists2) {
                list.get(position).isDirectory = true;
                FileItem fileItem = list.get(position);
                android.graphics.drawable.Drawable packageName = list.get(position).icon;
                fileItem.icon = packageName;
                this.selectedApps.add(list.get(position));
                // With 3 items in allApps and 2 already selected, adding the third gives 3 == 3
                // and the icon switches to the selected image. The tag records which image is
                // shown.
                if (this.selectedApps.size() == this.allApps.size()) {
                    Integer id = Integer.valueOf((int) R.drawable.locselected_ico);
                    Glide.with(this).load(id).apply(this.requestOptions).into(this.getSelectAll());
                    this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locselected_ico));
                }
                this.getAppsAdapter().notifyItemChanged(position);
                // Finds the index of the same path in deselectedApps. For paths [a, b, c] and
                // clicked b, i2 ends at 1; it ends at -1 when no path matches.
                Iterator<FileItem> it2 = this.deselectedApps.iterator();
                int i2 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (Intrinsics.areEqual(it2.next().path, list.get(position).path)) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                if (i2 != -1) {
                    this.deselectedApps.remove(i2);
                }
                ArrayList<FileItem> appsList = new ArrayList<>();
                appsList.add(list.get(position));
                // Posted rather than run directly, so the work happens after this click handler
                // returns.
                this.getThreadHandler().post(new UpdateAppsRunnable(this, appsList));
                return;
            }
            Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
            return;
        }
        // Deselect path: finds the index of the clicked path in selectedApps, -1 if absent, and
        // removes the entry only when it is found.
        Iterator<FileItem> it3 = this.selectedApps.iterator();
        int position2 = 0;
        while (true) {
            if (it3.hasNext()) {
                if (Intrinsics.areEqual(it3.next().path, list.get(position).path)) {
                    break;
                }
                position2++;
            } else {
                position2 = -1;
                break;
            }
        }
        if (position2 != -1) {
            this.selectedApps.remove(this.selectedApps.get(position2));
        }
        Iterator<FileItem> it4 = this.deselectedApps.iterator();
        int d3 = 0;
        while (true) {
            if (it4.hasNext()) {
                if (Intrinsics.areEqual(it4.next().path, list.get(position).path)) {
                    break;
                }
                d3++;
            } else {
                d3 = -1;
                break;
            }
        }
        // An entry already in deselectedApps is updated in place rather than added again, which
        // keeps one entry per path.
        if (d3 != -1) {
            this.deselectedApps.get(d3).selected = false;
        } else {
            this.deselectedApps.add(list.get(position));
        }
        list.get(position).selected = isSelected;
        Log.i("singlePathCheck", "singleItemClicked: trueeee check    " + list.get(position).selected + "          " + this.allApps.get(position).selected);
        // Any deselect means not every item is selected, so the select-all icon is reset every
        // time.
        Integer id2 = Integer.valueOf((int) R.drawable.locunselected_ico);
        Glide.with(this).load(id2).apply(this.requestOptions).into(this.getSelectAll());
        this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locunselected_ico));
        this.getAppsAdapter().notifyItemChanged(position);
        this.getThreadHandler().post(new DeselectAppRunnable(this));
    }

    /**
     * Same flow as onSingleItemClicked, without the logging. It posts UpdateAppsRunnable on select
     * and DeselectAppRunnable on deselect.
     */
    public final void onItemClicked(int position, final ArrayList<FileItem> list, boolean isSelected) {
        // Reads allApps at position, so position must also be valid there, not only in list.
        int category = allApps.get(position).category;
        if (isSelected) {
            list.get(position).selected = isSelected;
            boolean exists2 = false;
            Iterator<FileItem> it = this.selectedApps.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().path, list.get(position).path)) {
                        exists2 = true;
                        break;
                    }
                } else {
                    exists2 = false;
                    break;
                }
            }
            if (!exists2) {
                list.get(position).isDirectory = true;
                FileItem fileItem = list.get(position);
                android.graphics.drawable.Drawable packageName = list.get(position).icon;
                fileItem.icon = packageName;
                this.selectedApps.add(list.get(position));
                if (this.selectedApps.size() == this.allApps.size()) {
                    Integer id = Integer.valueOf((int) R.drawable.locselected_ico);
                    Glide.with(this).load(id).apply(this.requestOptions).into(this.getSelectAll());
                    this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locselected_ico));
                }
                // Unlike updateItemSelection, this variant refreshes the clicked grid cell.
                this.getAppsAdapter().notifyItemChanged(position);
                Iterator<FileItem> it2 = this.deselectedApps.iterator();
                int i2 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (Intrinsics.areEqual(it2.next().path, list.get(position).path)) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                if (i2 != -1) {
                    this.deselectedApps.remove(i2);
                }
                ArrayList<FileItem> appsList = new ArrayList<>();
                appsList.add(list.get(position));
                this.getThreadHandler().post(new UpdateAppsRunnable(this, appsList));
                return;
            }
            Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
            return;
        }
        Iterator<FileItem> it3 = this.selectedApps.iterator();
        int position2 = 0;
        while (true) {
            if (it3.hasNext()) {
                if (Intrinsics.areEqual(it3.next().path, list.get(position).path)) {
                    break;
                }
                position2++;
            } else {
                position2 = -1;
                break;
            }
        }
        // Here the index is used without a -1 check, so the clicked path must already be in
        // selectedApps.
        this.selectedApps.remove(this.selectedApps.get(position2));
        Iterator<FileItem> it4 = this.deselectedApps.iterator();
        int d3 = 0;
        while (true) {
            if (it4.hasNext()) {
                if (Intrinsics.areEqual(it4.next().path, list.get(position).path)) {
                    break;
                }
                d3++;
            } else {
                d3 = -1;
                break;
            }
        }
        if (d3 != -1) {
            this.deselectedApps.get(d3).selected = false;
        } else {
            this.deselectedApps.add(list.get(position));
        }
        list.get(position).selected = isSelected;
        Integer id2 = Integer.valueOf((int) R.drawable.locunselected_ico);
        Glide.with(this).load(id2).apply(this.requestOptions).into(this.getSelectAll());
        this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locunselected_ico));
        this.getAppsAdapter().notifyItemChanged(position);
        this.getThreadHandler().post(new DeselectAppRunnable(this));
    }

    /**
     * Gets MediaViewModel from the activity's ViewModelProvider, so fragments of the same activity
     * share one instance, then observes pendingItem with this fragment as lifecycle owner. Without
     * an activity it throws an Exception, which the outer catch rethrows unchanged through
     * sneakyThrow.
     */
    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            MediaViewModel mediaViewModel = null;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                mediaViewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
            }
            if (mediaViewModel != null) {
                this.viewModel = mediaViewModel;
                this.selectedApps.clear();
                try {
                    MediaViewModel model = this.viewModel;
                    if (model != null) {
                        // Failures while attaching the observer are swallowed by the inner catch,
                        // so onCreate still completes.
                        model.pendingItem.observe(this, new AppsObserver(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } catch (Exception unused) {
                }
            } else {
                throw new Exception("Invalid Call");
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    /** Same selection handling as onItemClicked, but without refreshing the adapter item. */
    public final void updateItemSelection(int position, final ArrayList<FileItem> list, boolean isSelected) {
        // Nothing here notifies the adapter, so the grid shows the new state only after some other
        // refresh. The select-all icon and the posted runnables still change as in onItemClicked.
        int category = allApps.get(position).category;
        if (isSelected) {
            list.get(position).selected = isSelected;
            boolean exists2 = false;
            Iterator<FileItem> it = this.selectedApps.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().path, list.get(position).path)) {
                        exists2 = true;
                        break;
                    }
                } else {
                    exists2 = false;
                    break;
                }
            }
            if (!exists2) {
                list.get(position).isDirectory = true;
                FileItem fileItem = list.get(position);
                android.graphics.drawable.Drawable packageName = list.get(position).icon;
                fileItem.icon = packageName;
                this.selectedApps.add(list.get(position));
                if (this.selectedApps.size() == this.allApps.size()) {
                    Integer id = Integer.valueOf((int) R.drawable.locselected_ico);
                    Glide.with(this).load(id).apply(this.requestOptions).into(this.getSelectAll());
                    this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locselected_ico));
                }
                Iterator<FileItem> it2 = this.deselectedApps.iterator();
                int i2 = 0;
                while (true) {
                    if (it2.hasNext()) {
                        if (Intrinsics.areEqual(it2.next().path, list.get(position).path)) {
                            break;
                        }
                        i2++;
                    } else {
                        i2 = -1;
                        break;
                    }
                }
                if (i2 != -1) {
                    this.deselectedApps.remove(i2);
                }
                ArrayList<FileItem> appsList = new ArrayList<>();
                appsList.add(list.get(position));
                this.getThreadHandler().post(new UpdateAppsRunnable(this, appsList));
                return;
            }
            Log.i("singleCheckDone", "singleItemClicked: trueeee nottt added ");
            return;
        }
        Iterator<FileItem> it3 = this.selectedApps.iterator();
        int position2 = 0;
        while (true) {
            if (it3.hasNext()) {
                if (Intrinsics.areEqual(it3.next().path, list.get(position).path)) {
                    break;
                }
                position2++;
            } else {
                position2 = -1;
                break;
            }
        }
        // As in onItemClicked, the index is used without a -1 check, so the path must already be
        // in selectedApps.
        this.selectedApps.remove(this.selectedApps.get(position2));
        Iterator<FileItem> it4 = this.deselectedApps.iterator();
        int d3 = 0;
        while (true) {
            if (it4.hasNext()) {
                if (Intrinsics.areEqual(it4.next().path, list.get(position).path)) {
                    break;
                }
                d3++;
            } else {
                d3 = -1;
                break;
            }
        }
        if (d3 != -1) {
            this.deselectedApps.get(d3).selected = false;
        } else {
            this.deselectedApps.add(list.get(position));
        }
        list.get(position).selected = isSelected;
        Integer id2 = Integer.valueOf((int) R.drawable.locunselected_ico);
        Glide.with(this).load(id2).apply(this.requestOptions).into(this.getSelectAll());
        this.getSelectAll().setTag(Integer.valueOf((int) R.drawable.locunselected_ico));
        this.getThreadHandler().post(new DeselectAppRunnable(this));
    }

/**
 * Sticky and on the main thread: the last posted AppsEvent is delivered when register runs in
 * onCreateView, and later events arrive on the UI thread. The fragment must be attached, because a
 * null isFinishing fails checkNotNull. A finishing activity turns the event into a no-op.
 */
@Subscribe( sticky = true, threadMode = ThreadMode.MAIN)
public final void eventBusApps(AppsEvent appsEvent) {
        Boolean isFinishing;
        Intrinsics.checkNotNullParameter(appsEvent, "appsModel");
        Activity activity = getActivity();
        if (activity == null) {
            isFinishing = null;
        } else {
            isFinishing = Boolean.valueOf(activity.isFinishing());
        }
        Intrinsics.checkNotNull(isFinishing);
        if (!isFinishing.booleanValue()) {
            try {
                // Wraps the same appsList in a new event instead of keeping the received object.
                AppsEvent fileListEvent = new AppsEvent(appsEvent.appsList);
                Intrinsics.checkNotNullParameter(fileListEvent, "<set-?>");
                this.appsModel = fileListEvent;
                // One Handler is kept across events, so i0 cancels every pending updateRunnable.
                Handler handler = this.updateHandler != null ? this.updateHandler : new Handler();
                Intrinsics.checkNotNullParameter(handler, "<set-?>");
                this.updateHandler = handler;
                // Each event queues the runnable again instead of replacing it. Two events 50 ms
                // apart run it at 100 ms and at 150 ms after the first.
                handler.postDelayed(this.updateRunnable, 100);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Must run before anything that calls getFinalContext, getProgressDialog, getThreadHandler,
     * getSelectAll or getRootView, because those getters throw until their fields are set here.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        FragmentActivity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        Intrinsics.checkNotNullParameter(activity, "<set-?>");
        this.finalContext = activity;
        ProgressDialog progressDialog2 = new ProgressDialog(getFinalContext());
        Intrinsics.checkNotNullParameter(progressDialog2, "<set-?>");
        this.progressDialog = progressDialog2;
        getProgressDialog().setCancelable(false);
        // Created on the main thread, so it is bound to the main looper.
        Handler handler = new Handler();
        Intrinsics.checkNotNullParameter(handler, "<set-?>");
        this.threadHandler = handler;
        AppsFragment.firstLoad = true;
        Resources resources = getResources();
        // Read here because resources are first needed at this point. requestOptions was already
        // built during field initialisation, so its size is applied here.
        this.dimenW = (int) resources.getDimension(R.dimen._17sdp);
        this.requestOptions.override(this.dimenW, this.dimenW);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View rootView2 = layoutInflater.inflate(R.layout.locapps_fragment, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rootView2, "inflater.inflate(R.layou…agment, container, false)");
        Intrinsics.checkNotNullParameter(rootView2, "<set-?>");
        this.rootView = rootView2;
        // EventBus throws if the same subscriber registers twice, so this check keeps a recreated
        // view from failing. Registering can deliver the sticky event at once, but the update it
        // schedules runs 100 ms later, after selectAll below is assigned.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = getRootView().findViewById(R.id.selectAllAp);
        Intrinsics.checkNotNullExpressionValue(view, "viewFinal.findViewById(R.id.selectAllAp)");
        ImageView imageView = (ImageView) view;
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.selectAll = imageView;
        // The listener receives the fragment itself; what a select-all click does is handled by
        // that listener.
        getSelectAll().setOnClickListener(new SelectAllClickListener(this));
        return getRootView();
    }

    /**
     * Returns the context, or throws UninitializedPropertyAccessException if onCreateView has not
     * set it. The getters below follow the same pattern.
     */
    public final Context getFinalContext() {
        Context context = this.finalContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("finalContext");
        throw null;
    }

    /**
     * appsAdapter is only assigned in setupAppsList, so this throws until that method has run past
     * the adapter step.
     */
    public final AppsAdapter getAppsAdapter() {
        AppsAdapter appsAdapter2 = this.appsAdapter;
        if (appsAdapter2 != null) {
            return appsAdapter2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("locAppAdapter");
        throw null;
    }

    /**
     * progressDialog is assigned in onCreateView.
     */
    public final ProgressDialog getProgressDialog() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            return progressDialog2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }

    /**
     * recyclerView is only assigned in setupAppsList.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 != null) {
            return recyclerView2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        throw null;
    }

    /**
     * selectAll is assigned near the end of onCreateView, so the click handlers rely on the view
     * having been created.
     */
    public final ImageView getSelectAll() {
        ImageView imageView = this.selectAll;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("selectAll");
        throw null;
    }

    /**
     * threadHandler is assigned in onCreateView, and both the click handlers and onDestroy depend
     * on it.
     */
    public final Handler getThreadHandler() {
        Handler handler = this.threadHandler;
        if (handler != null) {
            return handler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("threadHandler");
        throw null;
    }

    /**
     * rootView is the inflated layout from onCreateView and is read by setupAppsList.
     */
    public final View getRootView() {
        View view = this.rootView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
        throw null;
    }

    @Override
    public void onDestroy() {
        // Requires threadHandler to be set, otherwise getThreadHandler throws. Every pending
        // callback and message on it is removed.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Clears selectedApps, allApps and displayedApps, leaves deselectedApps as it is, and resets
     * firstLoad.
     */
    @Override
    public void onDestroyView() {
        try {
            AppsFragment.firstLoad = true;
            this.selectedApps.clear();
            this.allApps.clear();
            this.displayedApps.clear();
            // Unregistering stops later events from reaching this fragment while it has no view.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            FileUtils.scanDirectory(FileUtils.getDefaultPath(null, 1, null), null, 1, null);
            new ArrayList<>();
            new ArrayList<>();
            FileUtils.scanDirectory(FileUtils.getDefaultPath(null, 1, null), null, 1, null);
            new ArrayList<>();
            FileUtils.scanDirectory(FileUtils.getDefaultPath(null, 1, null), null, 1, null);
            Handler handler = this.updateHandler;
            if (handler != null) {
                // updateHandler exists only after at least one event, so without any event there
                // is nothing to cancel.
                handler.removeCallbacks(this.updateRunnable);
            }
            // Checks the field directly, because getProgressDialog would throw if onCreateView
            // never set it.
            if (this.progressDialog != null && getProgressDialog().isShowing()) {
                getProgressDialog().dismiss();
            }
        } catch (Exception unused) {
        }
        // Outside the try, so the super call and the view cache run even when an earlier step throws. Any
        // step after the throwing one inside the try, such as cancelling updateRunnable or
        // dismissing the dialog, is skipped.
        super.onDestroyView();
        // Cleared after super so that getCachedView looks ids up again in the next view instead of
        // returning views from the destroyed one.
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the next load as a first load each time the fragment resumes.
        AppsFragment.firstLoad = true;
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so no throws clause is needed. The
        // cast is erased at runtime, so the original throwable, checked or not, is thrown as it
        // is.
        throw (T) thrown;
    }
}
