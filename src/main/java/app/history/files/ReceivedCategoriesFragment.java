/*
 * Shows the received files as four category rows, each with a count in parentheses, and swaps to a
 * child-fragment area while child fragments are stacked. onCreate takes the activity-scoped
 * SenderViewModel and MediaViewModel, gives the sender model a new repository and starts the
 * received search. onCreateView inflates the layout and observes receivedCategoriesData with a
 * FilesListObserver holding this fragment. bindCategories fills the counts from the first
 * TransferState of a list and wires the row clicks. All view lookups go through viewCache, which
 * onDestroyView empties so a later view never gets views of the old one.
 */
package app.history.files;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import app.coroutines.util.FileUtils;
import app.media.TransferState;
import app.filelist.viewmodel.MediaViewModel;
import app.viewmodel.sender.SenderRepository;
import app.viewmodel.sender.SenderViewModel;

public final class ReceivedCategoriesFragment extends androidx.fragment.app.Fragment implements FragmentManager.OnBackStackChangedListener {
    public static final int DEFAULT_STATE;
    public Context finalContext;
    public View viewFinal;
    public SenderViewModel senderViewModel;
    public MediaViewModel viewModel;
    /**
     * Emptied each time a view is created, so selections never carry over from an earlier view.
     */
    public ArrayList<TransferState> selectedFiles = new ArrayList<>();
    /**
     * Maps a view id to the view found in the current root; it is valid only for the view it was
     * filled from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Only list.get(0) is read: for example, a first entry with 3 image files gives the first
     * label "(3)". An empty list, or a call before the view exists (findCachedView then returns
     * null), throws, and the catch ends binding silently with earlier steps already applied. Each
     * row listener gets the same list and fragment.
     */
    public static final void bindCategories(ReceivedCategoriesFragment fragment, ArrayList list) {
        try {
            ((TextView) fragment.findCachedView(R.id.recDocSize))
                    .setText("(" + ((TransferState) list.get(0)).imageFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recEbookSize))
                    .setText("(" + ((TransferState) list.get(0)).videoFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recArchiveSize))
                    .setText("(" + ((TransferState) list.get(0)).audioFiles.size() + ")");
            ((TextView) fragment.findCachedView(R.id.recLargeSize))
                    .setText("(" + ((TransferState) list.get(0)).appFiles.size() + ")");
            ((RelativeLayout) fragment.findCachedView(R.id.recDocRel))
                    .setOnClickListener(new SentDocsClickListener(list, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recEbookRel))
                    .setOnClickListener(new SentEbooksClickListener(list, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recArchiveRel))
                    .setOnClickListener(new SentArchivesClickListener(list, fragment));
            ((RelativeLayout) fragment.findCachedView(R.id.recLargeRel))
                    .setOnClickListener(new SentLargeFilesClickListener(list, fragment));
            // Removing before adding keeps this fragment registered once, even when bindCategories
            // runs again for each new emission.
            fragment.getChildFragmentManager().removeOnBackStackChangedListener(fragment);
            fragment.getChildFragmentManager().addOnBackStackChangedListener(fragment);
        } catch (Exception ex) {}
    }

    // Looks a view up in the fragment's root view and caches it by id
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(viewId);
        // On a miss the root view is searched; a view that is found is cached and returned.
        if (view == null) {
            View root = getView();
            // No root view yet (before onCreateView or after onDestroyView) gives null.
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            // Misses are not cached, so a later call for the same id searches again.
            view = null;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in this block is swallowed; a null activity throws "Invalid Call" and leaves
        // senderViewModel unset, so getSenderViewModel throws later.
        try {
            FragmentActivity activity = getActivity();
            SenderViewModel senderModel;
            if (activity == null) {
                senderModel = null;
            } else {
                // Scoped to the activity, so fragments of the same activity share this instance.
                senderModel = new ViewModelProvider(activity).get(SenderViewModel.class);
            }
            if (senderModel == null) {
                throw new Exception("Invalid Call");
            }
            senderViewModel = senderModel;
            SenderViewModel model = getSenderViewModel();
            Application application = model.getApplication();
            // The repository is replaced before startSearchReceived, so the search runs on the new
            // one.
            model.repository = new SenderRepository(application);
            getSenderViewModel().startSearchReceived();
            FragmentActivity activity1 = getActivity();
            MediaViewModel mediaViewModel;
            if (activity1 == null) {
                mediaViewModel = null;
            } else {
                mediaViewModel = new ViewModelProvider(activity1).get(MediaViewModel.class);
            }
            if (mediaViewModel == null) {
                throw new Exception("Invalid Call");
            }
            viewModel = mediaViewModel;
            // Observed with the fragment's own lifecycle, not the view's, so it stays active while
            // the view is gone.
            mediaViewModel.showImagePanel.observe(this, new SentVisibilityObserver(this));
        } catch (Exception ex) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Throws when the fragment is not attached to an activity.
        Intrinsics.checkNotNull(activity);
        // getFinalContext throws until this runs.
        finalContext = activity;
        viewFinal = inflater.inflate(R.layout.locrec_filefrag, container, false);

        Log.i("clearFiles", "onCreateView: runnnn ");

        selectedFiles.clear();
        // Bound to the view's lifecycle, so each new view gets the sent record again.
        LiveData searchLiveData = getSenderViewModel().receivedCategoriesData;
        // With no LiveData, no observer is added and the counts keep what the layout shows.
        if (searchLiveData != null) {
            searchLiveData.observe(getViewLifecycleOwner(), new FilesListObserver(this));
        }
        View result = viewFinal;
        // viewFinal was just assigned, so this throw only fires if inflate returned null.
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewFinal");
            throw null;
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        FileUtils.cancelJob(FileUtils.newJob(null, 1, null), null, 1, null);
        super.onDestroyView();
        // Cleared after super so the next view's lookups search its new root.
        viewCache.clear();
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field if onCreateView has not run
     * yet.
     */
    public final Context getFinalContext() {
        Context context = this.finalContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("finalContext");
            throw null;
        }
        return context;
    }

    /**
     * Throws if onCreate failed before assigning the model, for example with no activity.
     */
    public final SenderViewModel getSenderViewModel() {
        SenderViewModel model = this.senderViewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("senderViewModel");
            throw null;
        }
        return model;
    }

    // Shows the child fragment container while child fragments are on the back stack
    @Override
    public void onBackStackChanged() {
        Activity activity = getActivity();
        Boolean flag;
        if (activity == null) {
            flag = null;
        } else {
            flag = activity.isFinishing();
        }
        // A detached fragment has no activity, so flag is null here and checkNotNull throws.
        Intrinsics.checkNotNull(flag);
        // While the activity is finishing the views are left as they are.
        if (!flag) {
            // Example: one pushed child fragment makes the count 1 and shows the frame; popping
            // back to 0 shows the main list again.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                ((LinearLayout) findCachedView(R.id.recFileMainLin)).setVisibility(View.GONE);
                ((FrameLayout) findCachedView(R.id.recFileFrameLayout)).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) findCachedView(R.id.recFileMainLin)).setVisibility(View.VISIBLE);
                ((FrameLayout) findCachedView(R.id.recFileFrameLayout)).setVisibility(View.GONE);
            }
        }
    }
}
