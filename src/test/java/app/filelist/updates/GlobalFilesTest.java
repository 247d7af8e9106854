/*
 * Covers the files tab LocGlobalFilesFrag and NestedFilesFragment. The tab takes a TransferState
 * from a sticky OtherListEvent, shows a count per category, and opens a NestedFilesFragment tagged
 * "nestedFilesTag" in its child fragment manager. Ticks are published through MediaViewModel:
 * additions in recentImages, removals in favoriteImages. A NestedFilesEvent together with the
 * "isFromRecSent" and "isFromSent" arguments puts the nested list into history mode, where
 * deleting a Received file removes it from disk and deleting a Sent one removes only its
 * SenderRepository record.
 */
package app.filelist.updates;

import static app.TestSupport.layout;
import static app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.filelist.event.NestedFilesEvent;
import app.filelist.event.OtherListEvent;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.media.TransferState;
import app.viewmodel.sender.SenderRepository;

/** The send picker's files tab below API 30, and the nested list of one category. */
@RunWith(RobolectricTestRunner.class)
public class GlobalFilesTest {
    private FragmentActivity activity;
    private MediaViewModel viewModel;


    /**
     * Creates a 10-byte file in Download and returns a FileItem holding only its name and path.
     */
    private static FileItem item(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[10]);
        }
        FileItem i = new FileItem();
        i.name = f.getName();
        i.path = f.getPath();
        return i;
    }

    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.name);
        return out;
    }

    /**
     * Lays the list out again on every call, so rows bound after new data are counted.
     */
    private static RecyclerView rows(NestedFilesFragment nested) {
        return layout(nested.requireView().findViewById(R.id.filesRecyclerView), 480, 2000);
    }

    /**
     * Waits until the nested list is attached, has its view and recyclerView, and has bound at
     * least one row.
     */
    private static NestedFilesFragment nestedIn(Fragment parent) throws InterruptedException {
        waitFor(() -> {
            Fragment f = parent.getChildFragmentManager().findFragmentByTag("nestedFilesTag");
            return f != null && f.getView() != null && ((NestedFilesFragment) f).recyclerView != null
                    && rows((NestedFilesFragment) f).getChildCount() > 0;
        });
        return (NestedFilesFragment) parent.getChildFragmentManager().findFragmentByTag("nestedFilesTag");
    }

    @Before
    public void host() {
        // showTab and historyList post sticky events, so leftovers from another test must go
        // first.
        EventBus.getDefault().removeAllStickyEvents();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
    }

    @After
    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Posts the state sticky before adding the tab, so the tab finds it when it starts. Every
     * caller puts two documents in imageFiles, so a document count of "(2)" shows the state was
     * read.
     */
    private LocGlobalFilesFrag showTab(TransferState state) throws InterruptedException {
        EventBus.getDefault().postSticky(new OtherListEvent(new ArrayList<>(List.of(state))));
        LocGlobalFilesFrag tab = new LocGlobalFilesFrag();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> "(2)".contentEquals(((TextView) tab.requireView().findViewById(R.id.docSize)).getText()));
        return tab;
    }

    @Test
    public void countsOpenACategoryAndTicksReachTheSendList() throws Exception {
        TransferState state = new TransferState();
        state.imageFiles.addAll(List.of(item("a.docx"), item("b.xlsx")));
        state.videoFiles.add(item("c.pdf"));
        LocGlobalFilesFrag tab = showTab(state);
        // The tab reads imageFiles as documents and videoFiles as ebooks, so the one PDF in
        // videoFiles counts as an ebook.
        assertEquals("(1)", ((TextView) tab.requireView().findViewById(R.id.ebookSize)).getText().toString());
        assertEquals("(0)", ((TextView) tab.requireView().findViewById(R.id.archiveSize)).getText().toString());

        tab.requireView().findViewById(R.id.docRel).performClick();
        NestedFilesFragment nested = nestedIn(tab);
        // The category grid is hidden while the nested list is open.
        assertEquals(View.GONE, tab.requireView().findViewById(R.id.mainFilesLin).getVisibility());
        // The delete icon is hidden outside history mode.
        assertEquals(View.GONE, nested.deleteFileIcon.getVisibility());
        RecyclerView rv = rows(nested);
        assertEquals(2, rv.getChildCount());

        // idleMainLooper runs pending main-thread work, so the addition is in recentImages before
        // the assertion.
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("b.xlsx"), names(viewModel.recentImages.getValue()));
        // A second click on the same row unticks it and publishes b.xlsx as a removal.
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("b.xlsx"), names(viewModel.favoriteImages.getValue()));

        // Select-all ticks both entries. b.xlsx was unticked again, so both are added and
        // recentImages grows to 2.
        nested.recFileSelectAll.performClick();
        waitFor(() -> viewModel.recentImages.getValue().size() == 2);
        assertTrue(state.imageFiles.get(0).selected && state.imageFiles.get(1).selected);
        assertEquals(R.drawable.locselected_ico, nested.recFileSelectAll.getTag());

        // Popping the nested list off the back stack shows the category grid again.
        tab.getChildFragmentManager().popBackStackImmediate();
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.mainFilesLin).getVisibility());
    }

    @Test
    public void searchPicksTickTheTabsEntryByPathAndEmptyCategoriesStayClosed() throws Exception {
        TransferState state = new TransferState();
        state.imageFiles.addAll(List.of(item("a.docx"), item("b.xlsx")));
        // audioFiles is emptied before the tab is shown.
        state.audioFiles.clear();
        LocGlobalFilesFrag tab = showTab(state);

        // A preview item that matches an entry's path and is selected ticks that entry in the tab
        // and publishes it as an addition.
        FileItem pick = new FileItem();
        pick.path = state.imageFiles.get(1).path;
        pick.selected = true;
        pick.isLocked = true;
        viewModel.previewItem.setValue(pick);
        ShadowLooper.idleMainLooper();
        assertTrue(state.imageFiles.get(1).selected);
        assertEquals(List.of("b.xlsx"), names(viewModel.recentImages.getValue()));

        // The same path with selected left false unticks the entry and publishes a removal.
        FileItem drop = new FileItem();
        drop.path = pick.path;
        drop.isLocked = true;
        viewModel.previewItem.setValue(drop);
        ShadowLooper.idleMainLooper();
        assertFalse(state.imageFiles.get(1).selected);
        assertEquals(List.of("b.xlsx"), names(viewModel.favoriteImages.getValue()));

        // A path the tab does not list changes nothing.
        FileItem other = new FileItem();
        other.path = "/sdcard/elsewhere.docx";
        other.selected = true;
        // recentImages afterwards still holds only b.xlsx.
        viewModel.previewItem.setValue(other);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("b.xlsx"), names(viewModel.recentImages.getValue()));

        // An empty category shows a toast and opens no nested list.
        tab.requireView().findViewById(R.id.archiveRel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Folder is empty", ShadowToast.getTextOfLatestToast());
        assertNull(tab.getChildFragmentManager().findFragmentByTag("nestedFilesTag"));
    }

    /**
     * Hosts a plain Fragment inflating locglobal_filesfrag to provide filesFrameLayout, posts the
     * state in a sticky NestedFilesEvent with current path "docs", then adds a nested list in
     * history mode. sent chooses between the Sent and Received behaviour.
     */
    private NestedFilesFragment historyList(TransferState state, boolean sent) throws InterruptedException {
        Fragment parent = new Fragment(R.layout.locglobal_filesfrag);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, parent).commitNow();
        NestedFilesEvent event = new NestedFilesEvent(new ArrayList<>(List.of(state)));
        event.transferStates.get(0).setCurrentPath("docs");
        EventBus.getDefault().postSticky(event);
        Bundle args = new Bundle();
        args.putBoolean("isFromRecSent", true);
        args.putBoolean("isFromSent", sent);
        NestedFilesFragment nested = new NestedFilesFragment();
        nested.setArguments(args);
        parent.getChildFragmentManager().beginTransaction()
                .add(R.id.filesFrameLayout, nested, "nestedFilesTag").commitNow();
        return nestedIn(parent);
    }

    /** Ticks the second row and confirms the delete dialog; waits until one file is left. */
    private static void deleteSecond(NestedFilesFragment list) throws InterruptedException {
        // Delete stays disabled until a row is ticked.
        assertFalse(list.deleteFileIcon.isEnabled());
        rows(list).getChildAt(1).performClick();
        assertTrue(list.deleteFileIcon.isEnabled());
        list.deleteFileIcon.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.yesDelete).performClick();
        // Deletion is done when one file is left and the icon is disabled again.
        waitFor(() -> list.currentFiles.size() == 1 && !list.deleteFileIcon.isEnabled());
        assertEquals(1, rows(list).getChildCount());
    }

    @Test
    public void historyModeDeletesReceivedFilesAndDropsSentOnesFromTheRecord() throws Exception {
        // A Sent list stays open while a Received list is opened and used; each keeps its own mode.
        TransferState sent = new TransferState();
        sent.imageFiles.addAll(List.of(item("a.docx"), item("b.docx")));
        // Records both files as sent, so the Sent list has records to drop.
        sent.imageFiles.forEach(SenderRepository::addSent);
        // The Sent list stays attached while the Received list below is opened and used.
        NestedFilesFragment sentList = historyList(sent, true);

        TransferState received = new TransferState();
        received.imageFiles.addAll(List.of(item("keep.docx"), item("gone.docx")));
        deleteSecond(historyList(received, false));
        // Deleting in history mode publishes nothing to recentImages.
        assertNull(viewModel.recentImages.getValue());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Download/gone.docx").exists());
        // received.imageFiles itself has lost the deleted entry.
        assertEquals(List.of("keep.docx"), names(received.imageFiles));

        // Sent: the file stays on the phone, only its record goes.
        deleteSecond(sentList);
        // Builds the b.docx path from a.docx's path and checks the file is still on disk.
        assertTrue(new File(sent.imageFiles.get(0).path.replace("a.docx", "b.docx")).exists());
        // Lets pending main-thread work finish before the repository is read.
        ShadowLooper.idleMainLooper();
        // Only a.docx's record remains.
        assertEquals(List.of("a.docx"), names(new SenderRepository(activity.getApplication()).loadAll().getValue()));
    }
}
