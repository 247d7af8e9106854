package app.files.fragment;

import android.os.Bundle;
import android.view.View;

import app.filelist.event.NestedFilesEvent;
import app.media.TransferState;
import app.media.fetch.FetchRegistry;
import app.outline.Outlines;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import java.util.ArrayList;

/**
 * Switches the files screen to documents. It sends a NestedFilesEvent with path "docs", then puts
 * a NestedFilesFragment into filesFrameLayout.
 */
public final class NestedDocsClickListener implements View.OnClickListener {

    public final FilesFragment fragment;

    public NestedDocsClickListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FilesFragment fragment = this.fragment;
        g.j.b.d_2.e(fragment, "this$0");
        try {
            if (!FetchRegistry.transferStates.isEmpty()) {
                // The shared transfer list is reused only when its first entry already holds
                // image, video or audio files. Otherwise a single new TransferState is sent.
                if (FetchRegistry.transferStates.size() > 0 && (FetchRegistry.transferStates.get(0).imageFiles.size() > 0
                        || FetchRegistry.transferStates.get(0).videoFiles.size() > 0
                        || FetchRegistry.transferStates.get(0).audioFiles.size() > 0)) {
                    NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(FetchRegistry.transferStates);
                    // Sets the path on the first entry of the list handed to the event.
                    nestedFilesEvent.transferStates.get(0).setCurrentPath("docs");
                    j.a.a.c_2.b().j(nestedFilesEvent);
                } else {
                    ArrayList<TransferState> appendRecentImages = new ArrayList<TransferState>();
                    TransferState transferState = new TransferState();
                    transferState.setCurrentPath("docs");
                    appendRecentImages.add(transferState);
                    NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(appendRecentImages);
                    j.a.a.c_2.b().j(nestedFilesEvent);
                }
            } else {
                ArrayList<TransferState> appendRecentImages = new ArrayList<TransferState>();
                TransferState transferState = new TransferState();
                transferState.setCurrentPath("docs");
                appendRecentImages.add(transferState);
                NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(appendRecentImages);
                j.a.a.c_2.b().j(nestedFilesEvent);
            }

            Bundle args = new Bundle();
            args.putString("fileTypeCheck", "Documents");
            d.o.b.m nestedFilesFragment = new NestedFilesFragment();
            nestedFilesFragment.K0(args);

            d.o.b.c0 fm = fragment.x();
            d.o.b.a fragmentTransaction = new d.o.b.a(fm);
            g.j.b.d_2.d(fragmentTransaction, "childFragmentManager.beginTransaction()");
            // "nestedFilesTag" and "globalFilesTag" are string keys; any lookup elsewhere must use
            // the same spelling.
            fragmentTransaction.e(R.id.filesFrameLayout, nestedFilesFragment, "nestedFilesTag", 1);
            fragmentTransaction.c("globalFilesTag");
            fragmentTransaction.i();
        } catch (Exception exception) {
            // The event has already been sent by now, so a failed transaction leaves it sent. The
            // error is only logged under "nestedCrash".
            Outlines.logConcat("initData:  nested   =  ", exception, ' ', "nestedCrash");
        }
    }
}
