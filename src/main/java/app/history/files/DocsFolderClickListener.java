/*
 * Opens the docs category of received files. If the first TransferState in the list has any
 * imageFiles entries, it posts a sticky NestedFilesEvent with current path "docs". It then pushes
 * a NestedFilesFragment, flagged isFromRecSent, onto the fragment's child back stack inside
 * recFileFrameLayout. An empty category shows a short "Folder is empty" toast instead. The event
 * goes out first, so it is stored as sticky before the nested fragment exists.
 */
package app.history.files;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.filelist.event.NestedFilesEvent;
import app.filelist.updates.NestedFilesFragment;
import app.media.TransferState;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DocsFolderClickListener implements View.OnClickListener {
    public final ArrayList files;
    public final ReceivedFilesFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList files = this.files;
        ReceivedFilesFragment fragment = this.fragment;
        // A null field fails here, outside the try, so the catch below does not swallow it.
        Intrinsics.checkNotNullParameter(files, "$otherFilesList");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // Only index 0 is checked. An empty list throws IndexOutOfBoundsException from get(0),
            // and the catch logs it without showing a toast.
            if (((TransferState) files.get(0)).imageFiles.size() > 0) {
                NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(files);
                // "docs" is the only value that marks this event as belonging to this folder.
                nestedFilesEvent.transferStates.get(0).setCurrentPath("docs");
                EventBus.getDefault().postSticky(nestedFilesEvent);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                // The transaction is opened before the arguments are built. That is harmless,
                // because setArguments still happens before add and commit.
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromRecSent", true);
                NestedFilesFragment nestedFilesFragment = new NestedFilesFragment();
                nestedFilesFragment.setArguments(bundle);
                // add keeps the received-files view beneath the nested one. "nestedFilesTag" lets
                // findFragmentByTag find it.
                beginTransaction.add(R.id.recFileFrameLayout, (Fragment) nestedFilesFragment, "nestedFilesTag");
                // Back pops this entry and removes the nested fragment again.
                beginTransaction.addToBackStack("globalFilesTag");
                beginTransaction.commit();
                return;
            }
            // A duration of 0 is Toast.LENGTH_SHORT, and getFinalContext supplies the context.
            Toast.makeText(fragment.getFinalContext(), "Folder is empty", 0).show();
        } catch (Exception e) {
            Log.i("nestedCrash", "initData:  nested   =  " + e + ' ');
        }
    }

    public DocsFolderClickListener(ArrayList arrayList, ReceivedFilesFragment receivedFilesFragment) {
        this.files = arrayList;
        this.fragment = receivedFilesFragment;
    }
}
