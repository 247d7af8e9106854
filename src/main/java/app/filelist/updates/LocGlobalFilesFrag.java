/*
 * Fragment showing three category rows with counts taken from the first TransferState of the
 * latest OtherListEvent. onCreate takes the MediaViewModel from the activity, and onCreateView
 * inflates the layout, registers for EventBus and observes three view model items. Each sticky
 * event, delivered on the main thread, replaces defList and posts delayedTask after 100 ms.
 * binCounts fills the counts, wires row clicks and listens to the child back stack, whose changes
 * switch between the category list and the nested container.
 */
package app.filelist.updates;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.coroutines.util.FileUtils;
import app.filelist.event.OtherListEvent;
import app.filelist.viewmodel.MediaViewModel;
import app.media.TransferState;

public final class LocGlobalFilesFrag extends Fragment implements FragmentManager.OnBackStackChangedListener {
    public static final int DEFAULT_CODE = 0;
    /**
     * Set to the host activity in onCreateView.
     */
    public Context finalContext;
    public View viewFinal;
    /**
     * Created on the first event and reused for later ones.
     */
    public Handler delayHandler;
    /**
     * Null until the first event arrives; binCounts fails inside its try while it is null or its
     * list is empty.
     */
    public OtherListEvent defList;
    public MediaViewModel viewModel;
    /**
     * Created anew on each onCreateView; onDestroy drops everything still queued on it.
     */
    public Handler threadHandler;
    /**
     * Reset to false in onStart and onDestroyView; only setPaused sets it otherwise.
     */
    public boolean isPaused;
    public ArrayList<TransferState> fileItems = new ArrayList<>();
    // Posted with a 100 ms delay whenever a new file list event arrives
    public final Runnable delayedTask = new DelayedCountsTask(this);
    /**
     * Keyed by view id; cleared after the view is destroyed so views from an old hierarchy are not
     * returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Shows the per-category counts, wires the category rows and listens for back stack changes
    public static final void binCounts(LocGlobalFilesFrag fragment) {
        // The doc row shows the image count, the ebook row the video count and the archive row the
        // audio count. Any failure stops binding part way and is swallowed, so rows already set
        // keep their new values.
        try {
            ((TextView) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.docSize))
                    .setText("(" + fragment.getDefList().transferStates.get(0).imageFiles.size() + ")");
            ((TextView) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.ebookSize))
                    .setText("(" + fragment.getDefList().transferStates.get(0).videoFiles.size() + ")");
            ((TextView) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.archiveSize))
                    .setText("(" + fragment.getDefList().transferStates.get(0).audioFiles.size() + ")");
            ((RelativeLayout) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.docRel))
                    .setOnClickListener(new DocClickListener(fragment));
            ((RelativeLayout) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.ebookRel))
                    .setOnClickListener(new EbookClickListener(fragment));
            ((RelativeLayout) fragment.findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.archiveRel))
                    .setOnClickListener(new ArchiveClickListener(fragment));
            // Removing before adding keeps a single registration however often this runs.
            fragment.getChildFragmentManager().removeOnBackStackChangedListener(fragment);
            fragment.getChildFragmentManager().addOnBackStackChangedListener(fragment);
        } catch (Exception e) {
        }
    }

    /**
     * Checks the cache first, then searches the current root view and caches only hits, so a
     * missing id is searched again next time. Returns null when there is no root view or no match.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View cachedView = cache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root != null) {
                cachedView = root.findViewById(id);
                if (cachedView != null) {
                    cache.put(id, cachedView);
                    return cachedView;
                }
            }
            cachedView = null;
        }
        return cachedView;
    }

    /**
     * Sticky delivery means an event posted before registration still arrives when the fragment
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void eventBusImage(OtherListEvent eventBusOtherFiles) {
        Log.i("clearFiles", "onCreateView: runnnn event ");
        Activity activity = getActivity();
        Boolean finishing = activity == null ? null : activity.isFinishing();
        // With no activity the Boolean is null and requireNonNull throws NullPointerException,
        // outside the try.
        if (!Objects.requireNonNull(finishing)) {
            try {
                defList = new OtherListEvent(eventBusOtherFiles.transferStates);
                Handler handler = delayHandler != null ? delayHandler : new Handler();
                delayHandler = handler;
                // Posts are not merged: events at 0 and 50 ms give runs at 100 and 150 ms.
                handler.postDelayed(delayedTask, 100L);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws NullPointerException if the fragment is not attached.
        FragmentActivity activity = Objects.requireNonNull(getActivity());
        finalContext = activity;
        View view = inflater.inflate(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.layout.locglobal_filesfrag,
                container, false);
        viewFinal = view;
        // EventBus rejects a second registration of the same subscriber, so the check is needed
        // when the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.i("clearFiles", "onCreateView: runnnn ");
        fileItems.clear();
        threadHandler = new Handler();
        try {
            // Observers follow the view lifecycle and are removed with the view; an exception here
            // skips the remaining observers.
            viewModel.previewItem.observe(getViewLifecycleOwner(), new SelectionObserverA(this));
            viewModel.shareItem.observe(getViewLifecycleOwner(), new SelectionObserverB(this));
            viewModel.deleteItem.observe(getViewLifecycleOwner(), new SelectionObserverC(this));
        } catch (Exception e) {
        }
        return viewFinal;
    }

    @Override
    public void onDestroy() {
        // A null token removes all pending callbacks and messages.
        getThreadHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        isPaused = false;
        // All cleanup steps share one try, so a failure skips the ones after it.
        try {
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().removeStickyEvent(this);
            FileUtils.cancelJob(FileUtils.delayedCancelJob(null, 1, null), null, 1, null);
            Handler handler = this.delayHandler;
            if (handler != null) {
                handler.removeCallbacks(delayedTask);
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
        // Runs after the view is gone so later lookups search the new root.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        isPaused = false;
    }

    public final OtherListEvent getDefList() {
        return defList;
    }

    public final Context getFinalContext() {
        return finalContext;
    }

    public final Handler getThreadHandler() {
        return threadHandler;
    }

    public final ArrayList<TransferState> getFileItems() {
        return fileItems;
    }

    public final MediaViewModel getViewModel() {
        return viewModel;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    public final void setPaused(boolean paused) {
        isPaused = paused;
    }

    public final void bindCounts() {
        binCounts(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        MediaViewModel model;
        if (activity == null) {
            model = null;
        } else {
            // Scoped to the activity, so fragments of the same activity get the same
            // MediaViewModel instance.
            model = new ViewModelProvider(activity).get(MediaViewModel.class);
        }
        if (model == null) {
            // The throw keyword satisfies the compiler; sneakyThrow raises the checked Exception
            // itself.
            throw sneakyThrow(new Exception("Invalid Call"));
        }
        viewModel = model;
    }

    // Shows the category list when the back stack is empty, otherwise the nested fragment container
    @Override
    public void onBackStackChanged() {
        Activity activity = getActivity();
        Boolean finishing = activity == null ? null : activity.isFinishing();
        if (!Objects.requireNonNull(finishing)) {
            // A count above zero means a nested fragment is on the child back stack.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                ((LinearLayout) findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.mainFilesLin))
                        .setVisibility(View.GONE);
                ((FrameLayout) findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.filesFrameLayout))
                        .setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.mainFilesLin))
                        .setVisibility(View.VISIBLE);
                ((FrameLayout) findViewCached(com.fenlalia.parralel.share.data.filetransfer.sharing.free.R.id.filesFrameLayout))
                        .setVisibility(View.GONE);
            }
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception passes through undeclared.
        throw (T) thrown;
    }
}
