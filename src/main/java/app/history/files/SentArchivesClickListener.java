/*
 * Opens the archives category from the sent side. If the first TransferState in the list has any
 * audioFiles entries, it posts a sticky NestedFilesEvent with current path "archives". It then
 * adds a NestedFilesFragment whose arguments carry both isFromRecSent and isFromSent as true, on
 * the categories fragment's child back stack in recFileFrameLayout. An empty category gets a short
 * "Folder is empty" toast. Posting before adding means sticky delivery reaches the fragment
 * whenever it subscribes.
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

public final class SentArchivesClickListener implements View.OnClickListener {
    public final ArrayList files;
    public final ReceivedCategoriesFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ArrayList files = this.files;
        ReceivedCategoriesFragment fragment = this.fragment;
        // A null field fails outside the try, so the catch does not hide it.
        Intrinsics.checkNotNullParameter(files, "$otherFilesList");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            // Only index 0 is read. An empty list throws IndexOutOfBoundsException, and the catch
            // logs it with no toast.
            if (((TransferState) files.get(0)).audioFiles.size() > 0) {
                NestedFilesEvent nestedFilesEvent = new NestedFilesEvent(files);
                // The path string is the only per-folder value in the event.
                nestedFilesEvent.transferStates.get(0).setCurrentPath("archives");
                EventBus.getDefault().postSticky(nestedFilesEvent);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromRecSent", true);
                // isFromSent is the extra flag that sets these arguments apart from the
                // received-side archives listener.
                bundle.putBoolean("isFromSent", true);
                NestedFilesFragment nestedFilesFragment = new NestedFilesFragment();
                nestedFilesFragment.setArguments(bundle);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
                // add keeps the categories view underneath, and the tag lets findFragmentByTag
                // locate the nested fragment.
                beginTransaction.add(R.id.recFileFrameLayout, (Fragment) nestedFilesFragment, "nestedFilesTag");
                // Back pops this entry and removes the nested fragment.
                beginTransaction.addToBackStack("globalFilesTag");
                beginTransaction.commit();
                return;
            }
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(fragment.getFinalContext(), "Folder is empty", 0).show();
        } catch (Exception e) {
            Log.i("nestedCrash", "initData:  nested   =  " + e + ' ');
        }
    }

    public SentArchivesClickListener(ArrayList arrayList, ReceivedCategoriesFragment receivedCategoriesFragment) {
        this.files = arrayList;
        this.fragment = receivedCategoriesFragment;
    }
}
