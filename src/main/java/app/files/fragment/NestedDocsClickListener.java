/*
 * Opens the documents view inside the files screen. It first posts a sticky NestedFilesEvent whose
 * first TransferState has the current path docs. It then adds a NestedFilesFragment, with
 * fileTypeCheck set to Documents, over filesFrameLayout. The existing FetchRegistry states are
 * reused only when the first one holds image, video or audio files; otherwise a fresh list with a
 * single state is sent.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.filelist.event.NestedFilesEvent;
import app.media.TransferState;
import app.media.fetch.FetchRegistry;
import org.greenrobot.eventbus.EventBus;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.ArrayList;

public final class NestedDocsClickListener implements View.OnClickListener {

    public final FilesFragment fragment;

    public NestedDocsClickListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            if (!FetchRegistry.transferStates.isEmpty()) {
                // Example: a registry whose first state has 3 audio files and nothing else takes
                // this branch, while a first state with none of the three media kinds falls
                // through to the fresh list below.
                if (FetchRegistry.transferStates.size() > 0 && (FetchRegistry.transferStates.get(0).imageFiles.size() > 0
                        || FetchRegistry.transferStates.get(0).videoFiles.size() > 0
                        || FetchRegistry.transferStates.get(0).audioFiles.size() > 0)) {
                    NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(FetchRegistry.transferStates);
                    // Sets the path on the first state of the list this event carries, which in
                    // this branch came from the shared registry.
                    nestedFilesEvent.transferStates.get(0).setCurrentPath("docs");
                    // A sticky post stays in EventBus after delivery, so a subscriber that
                    // registers later, such as the fragment added below, still receives it.
                    EventBus.getDefault().postSticky(nestedFilesEvent);
                } else {
                    ArrayList<TransferState> appendRecentImages = new ArrayList<TransferState>();
                    TransferState transferState = new TransferState();
                    transferState.setCurrentPath("docs");
                    appendRecentImages.add(transferState);
                    NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(appendRecentImages);
                    EventBus.getDefault().postSticky(nestedFilesEvent);
                }
            } else {
                ArrayList<TransferState> appendRecentImages = new ArrayList<TransferState>();
                TransferState transferState = new TransferState();
                transferState.setCurrentPath("docs");
                appendRecentImages.add(transferState);
                NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(appendRecentImages);
                EventBus.getDefault().postSticky(nestedFilesEvent);
            }

            Bundle args = new Bundle();
            args.putString("fileTypeCheck", "Documents");
            androidx.fragment.app.Fragment nestedFilesFragment = new NestedFilesFragment();
            nestedFilesFragment.setArguments(args);

            androidx.fragment.app.FragmentManager fm = fragment.getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(fragmentTransaction, "childFragmentManager.beginTransaction()");
            fragmentTransaction.add(R.id.filesFrameLayout, nestedFilesFragment, "nestedFilesTag");
            // Adding to the back stack lets Back pop the nested fragment and return to the files
            // view; commit is asynchronous, so the event above is already posted before the
            // fragment starts.
            fragmentTransaction.addToBackStack("globalFilesTag");
            fragmentTransaction.commit();
        } catch (Exception exception) {
            Log.i("nestedCrash", "initData:  nested   =  " + exception);
        }
    }
}
