/*
 * Builds the file-category screen and switches it between a list and a child-fragment frame.
 * onCreateView inflates the layout and looks up each required child view in a fixed order. It
 * wraps them in a HotspotLayoutBinding and registers the fragment as a back-stack listener on its
 * child fragment manager. onViewCreated starts GlobalFilesStartTask in a SelectionScope when
 * FetchRegistry.transferStates has entries, then attaches NestedDocsClickListener to the binding's
 * topLayout. After that, each back-stack change shows frameLayout while child entries exist and
 * shows listLayout when the stack is empty. onDestroyView unregisters the listener before it
 * clears the binding, so no later callback reads a null binding.
 */
package app.files.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.coroutines.util.FileUtils;
import app.media.fetch.FetchRegistry;
import app.ui.hotspot.HotspotLayoutBinding;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Listens to its own child fragment manager's back stack; it registers in onCreateView and
 * unregisters in onDestroyView.
 */
public final class FilesFragment extends Fragment implements FragmentManager.OnBackStackChangedListener {
    /**
     * Set only after every view lookup succeeds, and reset to null in onDestroyView; the methods
     * that read it check it for null and throw if it is unset.
     */
    public HotspotLayoutBinding binding;
    /**
     * Only cleared here, when the view is destroyed.
     */
    public Map<Integer, View> viewMap = new LinkedHashMap<>();
    /**
     * Used as a size threshold in onViewCreated: the registry must hold more than this many
     * entries.
     */
    public static final int DEFAULT_INDEX = 0;

    @Override()
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the returned root is attached by the fragment manager rather
        // than by the inflater.
        View view = inflater.inflate(R.layout.glob_filesfrag_eleven, container, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.archiveHead;
        // Before each lookup, missingId is set to the id about to be looked up. If a lookup
        // returns null, control falls out of the nested checks with missingId naming that view.
        // For example, if archiveHead and archiveIcon are found but archiveRel is not, the
        // exception below reports archiveRel.
        TextView archiveHead = (TextView) view.findViewById(R.id.archiveHead);
        if (archiveHead != null) {
            missingId = R.id.archiveIcon;
            ImageView archiveIcon = (ImageView) view.findViewById(R.id.archiveIcon);
            if (archiveIcon != null) {
                missingId = R.id.archiveRel;
                RelativeLayout archiveRel = (RelativeLayout) view.findViewById(R.id.archiveRel);
                if (archiveRel != null) {
                    missingId = R.id.archiveSize;
                    TextView archiveSize = (TextView) view.findViewById(R.id.archiveSize);
                    if (archiveSize != null) {
                        missingId = R.id.docHead;
                        TextView docHead = (TextView) view.findViewById(R.id.docHead);
                        if (docHead != null) {
                            missingId = R.id.docIcon;
                            ImageView docIcon = (ImageView) view.findViewById(R.id.docIcon);
                            if (docIcon != null) {
                                missingId = R.id.docSize;
                                TextView docSize = (TextView) view.findViewById(R.id.docSize);
                                if (docSize != null) {
                                    missingId = R.id.ebookHead;
                                    TextView ebookHead = (TextView) view.findViewById(R.id.ebookHead);
                                    if (ebookHead != null) {
                                        missingId = R.id.ebookIcon;
                                        ImageView ebookIcon = (ImageView) view.findViewById(R.id.ebookIcon);
                                        if (ebookIcon != null) {
                                            missingId = R.id.ebookRel;
                                            RelativeLayout ebookRel = (RelativeLayout) view.findViewById(R.id.ebookRel);
                                            if (ebookRel != null) {
                                                missingId = R.id.ebookSize;
                                                TextView ebookSize = (TextView) view.findViewById(R.id.ebookSize);
                                                if (ebookSize != null) {
                                                    missingId = R.id.filesFrameLayout;
                                                    FrameLayout filesFrameLayout = (FrameLayout) view.findViewById(R.id.filesFrameLayout);
                                                    if (filesFrameLayout != null) {
                                                        missingId = R.id.loadingProgress;
                                                        ProgressBar loadingProgress = (ProgressBar) view.findViewById(R.id.loadingProgress);
                                                        if (loadingProgress != null) {
                                                            missingId = R.id.mainFilesLin;
                                                            LinearLayout mainFilesLin = (LinearLayout) view.findViewById(R.id.mainFilesLin);
                                                            if (mainFilesLin != null) {
                                                                missingId = R.id.otherFilesRel;
                                                                RelativeLayout otherFilesRel = (RelativeLayout) view.findViewById(R.id.otherFilesRel);
                                                                if (otherFilesRel != null) {
                                                                    // The layout's root must be a LinearLayout,
                                                                    // otherwise this cast throws ClassCastException.
                                                                    LinearLayout root = (LinearLayout) view;
                                                                    // Arguments are positional, so their order must
                                                                    // match the HotspotLayoutBinding constructor's
                                                                    // parameters.
                                                                    binding = new HotspotLayoutBinding(root,
                                                                            archiveHead, archiveIcon, archiveRel, archiveSize,
                                                                            docHead, docIcon, docSize,
                                                                            ebookHead, ebookIcon, ebookRel, ebookSize,
                                                                            filesFrameLayout, loadingProgress, mainFilesLin, otherFilesRel);
                                                                    Intrinsics.checkNotNull(binding);
                                                                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                                                                    // Each created view adds one registration, and
                                                                    // onDestroyView removes it.
                                                                    getChildFragmentManager().addOnBackStackChangedListener(this);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of the recorded id makes the
        // message readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override()
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Any exception in this block, including one from the registry or a null binding, is
        // swallowed without logging, and the click listener is then left unattached.
        try {
            // Both checks need at least one entry; a registry of size 1 passes, and an empty one
            // skips the task.
            if (!FetchRegistry.transferStates.isEmpty() && FetchRegistry.transferStates.size() > DEFAULT_INDEX) {
                SelectionScope setListAtStart = new SelectionScope(this, FetchRegistry.transferStates);
                // The job returned by the launch is stored back in the scope's job field,
                // replacing the one the scope created for itself.
                setListAtStart.job = FileUtils.launch(setListAtStart, null, 0, new GlobalFilesStartTask(setListAtStart, null), 3, null);
            }
            Log.i("checkDDone", "onViewCreated: Inside OnCreateView ");
            HotspotLayoutBinding currentBinding = binding;
            Intrinsics.checkNotNull(currentBinding);
            currentBinding.topLayout.setOnClickListener(new NestedDocsClickListener(this));
        } catch (Exception e) {
        }
    }

    @Override()
    public void onBackStackChanged() {
        Activity activity = getActivity();
        // With no attached activity this becomes null, and the following checkNotNull throws
        // NullPointerException.
        Boolean isFinishing = activity != null ? activity.isFinishing() : null;
        Intrinsics.checkNotNull(isFinishing);
        if (!isFinishing) {
            // For example, after one child transaction is added to the back stack the count is 1,
            // so the frame shows and the list hides; popping it brings the count to 0 and reverses
            // this.
            int backStackCount = getChildFragmentManager().getBackStackEntryCount();
            if (backStackCount > 0) {
                HotspotLayoutBinding currentBinding = binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.frameLayout.setVisibility(View.VISIBLE);
                currentBinding = binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.listLayout.setVisibility(View.GONE);
            } else {
                HotspotLayoutBinding currentBinding = binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.frameLayout.setVisibility(View.GONE);
                currentBinding = binding;
                Intrinsics.checkNotNull(currentBinding);
                currentBinding.listLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override()
    public void onDestroy() {
        super.onDestroy();
    }

    @Override()
    public void onDestroyView() {
        // Removed before the binding is cleared, so a back-stack change during teardown cannot
        // reach onBackStackChanged with a null binding.
        getChildFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroyView();
        binding = (HotspotLayoutBinding)null;
        viewMap.clear();
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FilesFragment() {
        super();
        new ArrayList<>();
    }
}
