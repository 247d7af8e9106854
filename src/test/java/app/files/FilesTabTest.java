/*
 * Drives FilesFragment inside a Robolectric FragmentActivity and checks its Other files list,
 * NestedFilesFragment, against files catalogued in FetchRegistry.transferStates. Each test writes
 * real files under the Download folder of external storage, seeds a TransferState with entries for
 * them, adds the tab, and opens the nested list by clicking otherFilesRel. Selections are read
 * back through the activity-scoped MediaViewModel: ticks arrive on recentImages and unticks on
 * favoriteImages. Sticky EventBus events and the registry list are reset before and after every
 * test, so no test sees another's catalogue or events.
 */
package app.files;

import static app.TestSupport.layout;
import static app.TestSupport.clearFileProviderCache;
import static app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.coroutines.util.FileUtils;
import app.files.fragment.FilesFragment;
import app.files.fragment.NestedFilesFragment;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.media.TransferState;
import app.media.fetch.FetchRegistry;

/** The files tab of the send picker on API 30+: the category screen and its "Other files" list. */
@RunWith(RobolectricTestRunner.class)
public class FilesTabTest {
    private FragmentActivity activity;
    /**
     * Taken from the activity's ViewModelProvider; the assertions read the fragments' ticks from
     * it, which relies on the fragments asking the same activity-scoped provider.
     */
    private MediaViewModel viewModel;
    private FilesFragment files;


    /**
     * Creates the Download folder if needed and writes the given number of zero bytes, replacing
     * any earlier file of that name; a count of 0 gives an empty file, as the empty.doc case
     * needs.
     */
    private static File file(String name, int bytes) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /**
     * Builds a catalogue entry that starts ticked, so a test can see the tab clear it; mimeType is
     * filled with the length and " B", e.g. "10 B" for a 10-byte file.
     */
    private static FileItem item(File f) {
        FileItem i = new FileItem();
        i.name = f.getName();
        i.path = f.getPath();
        i.mimeType = f.length() + " B";
        i.selected = true;
        return i;
    }

    /**
     * Reduces entries to their names in order, so list contents and order can be compared with
     * List.of.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.name);
        return out;
    }

    @Before
    public void host() throws Exception {
        // EventBus's default instance and the registry list are static and outlive a single test,
        // so both are emptied before the activity is built.
        EventBus.getDefault().removeAllStickyEvents();
        FetchRegistry.transferStates = new ArrayList<>();
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed into it at once.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
    }

    @After
    public void clear() {
        EventBus.getDefault().removeAllStickyEvents();
        FetchRegistry.transferStates = new ArrayList<>();
        clearFileProviderCache();
    }

    private void showTab() {
        files = new FilesFragment();
        // commitNow adds the fragment synchronously, so its view and binding exist when showTab
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, files).commitNow();
    }

    private NestedFilesFragment openOtherFiles() throws InterruptedException {
        // The nested fragment goes into the tab's child fragment manager under the tag
        // "nestedFilesTag"; it may lack a view right after the click, so waitFor polls for both
        // before the cast.
        files.requireView().findViewById(R.id.otherFilesRel).performClick();
        waitFor(() -> files.getChildFragmentManager().findFragmentByTag("nestedFilesTag") != null
                && files.getChildFragmentManager().findFragmentByTag("nestedFilesTag").getView() != null);
        return (NestedFilesFragment) files.getChildFragmentManager().findFragmentByTag("nestedFilesTag");
    }

    private static RecyclerView laidOut(NestedFilesFragment nested) {
        // Gives the list a 480 by 2000 size so it creates row views; without a layout pass
        // getChildCount is 0 and there are no rows to click.
        return layout(nested.requireView().findViewById(R.id.filesRecyclerView), 480, 2000);
    }

    @Test
    public void otherFilesListsTheCataloguedFilesClearedOfOldTicksAndPublishesTicks() throws Exception {
        // One file in each of the three categories, with extensions that fit none of them, so the
        // Other files list must gather entries from all three buckets.
        TransferState state = new TransferState();
        state.imageFiles.add(item(file("a.docx", 10)));
        state.videoFiles.add(item(file("b.pdf", 10)));
        state.audioFiles.add(item(file("c.zip", 10)));
        FetchRegistry.transferStates.add(state);
        showTab();
        // The start task clears the earlier picks of every category.
        waitFor(() -> !state.imageFiles.get(0).selected && !state.videoFiles.get(0).selected
                && !state.audioFiles.get(0).selected && files.binding.progressBar.getVisibility() == View.GONE);

        NestedFilesFragment nested = openOtherFiles();
        // Opening the list shows the frame that hosts the nested fragment and hides the category
        // list; popping the back stack later reverses both.
        assertEquals(View.VISIBLE, files.binding.frameLayout.getVisibility());
        assertEquals(View.GONE, files.binding.listLayout.getVisibility());
        waitFor(() -> nested.files11Adapter != null);
        // The order follows the buckets, image, video, then audio, not the file names.
        assertEquals(List.of("a.docx", "b.pdf", "c.zip"), names(nested.allFiles));
        // With catalogued files present the large add icon stays hidden; the select-all icon keeps
        // its drawable id as its tag, still unselected after the start task.
        assertEquals(View.GONE, nested.getCenterAddIcon().getVisibility());
        assertEquals(R.drawable.locunselected_ico, nested.getRecFileSelectAll().getTag());

        RecyclerView rv = laidOut(nested);
        // The 2000-pixel height fits all three rows, so each file has a child view.
        assertEquals(3, rv.getChildCount());
        // Row index 1 is b.pdf; idling the main looper lets the posted LiveData update arrive
        // before the asserts.
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("b.pdf"), names(viewModel.recentImages.getValue()));
        assertEquals(List.of("b.pdf"), names(nested.checkedFiles));
        // A second click on the same row unticks it, which empties checkedFiles and publishes the
        // file on favoriteImages instead.
        rv.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(nested.checkedFiles.isEmpty());
        assertEquals(List.of("b.pdf"), names(viewModel.favoriteImages.getValue()));

        // Back from the list shows the categories again.
        files.getChildFragmentManager().popBackStackImmediate();
        assertEquals(View.GONE, files.binding.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, files.binding.listLayout.getVisibility());
    }

    @Test
    public void selectAllTicksEveryFileAndUnselectAllReleasesThem() throws Exception {
        TransferState state = new TransferState();
        state.imageFiles.add(item(file("a.docx", 10)));
        state.audioFiles.add(item(file("c.zip", 10)));
        FetchRegistry.transferStates.add(state);
        showTab();
        NestedFilesFragment nested = openOtherFiles();
        waitFor(() -> nested.files11Adapter != null);

        // The first click ticks every file; waitFor is used because the publish may land after the
        // click returns.
        nested.getRecFileSelectAll().performClick();
        waitFor(() -> viewModel.recentImages.getValue() != null);
        assertEquals(List.of("a.docx", "c.zip"), names(viewModel.recentImages.getValue()));
        assertEquals(2, nested.checkedFiles.size());
        // The icon's tag switches to the selected drawable once every file is ticked.
        assertEquals(R.drawable.locselected_ico, nested.getRecFileSelectAll().getTag());

        // A second click unticks all files and publishes both of them on favoriteImages.
        nested.getRecFileSelectAll().performClick();
        waitFor(() -> viewModel.favoriteImages.getValue() != null);
        assertEquals(List.of("a.docx", "c.zip"), names(viewModel.favoriteImages.getValue()));
        assertTrue(nested.checkedFiles.isEmpty());
        assertEquals(R.drawable.locunselected_ico, nested.getRecFileSelectAll().getTag());
    }

    @Test
    public void pickedFilesAreListedTickedFiledByTypeAndPublishedOnceEach() throws Exception {
        // Nothing catalogued (API 30+ has no scan): the list starts with the big add icon.
        showTab();
        NestedFilesFragment nested = openOtherFiles();
        waitFor(() -> nested.getCenterAddIcon().getVisibility() == View.VISIBLE);
        // No adapter is created while the list is empty.
        assertNull(nested.files11Adapter);

        // The add icon starts a document picker that allows several documents;
        // getNextStartedActivity returns the intent Robolectric recorded.
        nested.getCenterAddIcon().performClick();
        Intent picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // getFileUri gives a content address for the file; the result below passes it as single
        // data, as a picker returning one document would.
        Uri book = FileUtils.getFileUri(activity, file("novel.epub", 20));
        nested.onActivityResult(nested.PICK_FILE_REQUEST, Activity.RESULT_OK, new Intent().setData(book));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("novel.epub"), names(viewModel.recentImages.getValue()));
        // The registry was emptied in host and this test adds no state, so the entry at index 0
        // was created when the pick was filed; the .epub lands in its videoFiles.
        assertEquals(List.of("novel.epub"), names(FetchRegistry.transferStates.get(0).videoFiles));
        assertEquals(View.GONE, nested.getCenterAddIcon().getVisibility());
        // The only listed file is ticked, so the select-all icon shows as selected.
        assertEquals(R.drawable.locselected_ico, nested.getRecFileSelectAll().getTag());

        // A long press opens the picked document through its address.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "com.example.reader";
        viewer.activityInfo.name = "Read";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setDataAndType(book, "*/*"), viewer);
        laidOut(nested).getChildAt(0).performLongClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(book, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData());

        // Several at once; the one already listed and the empty file are not added again.
        Uri zip = FileUtils.getFileUri(activity, file("pack.zip", 30));
        Uri empty = FileUtils.getFileUri(activity, file("empty.doc", 0));
        // Three documents in one result: pack.zip is new, novel.epub is already listed and
        // empty.doc has 0 bytes.
        ClipData clip = ClipData.newRawUri("", zip);
        clip.addItem(new ClipData.Item(book));
        clip.addItem(new ClipData.Item(empty));
        Intent many = new Intent();
        many.setClipData(clip);
        // This result carries only ClipData and no single data address, so the multi-item path is
        // exercised.
        nested.onActivityResult(nested.PICK_FILE_REQUEST, Activity.RESULT_OK, many);
        // Only pack.zip is published; the duplicate and the empty file are skipped, leaving two
        // entries and two rows.
        waitFor(() -> names(viewModel.recentImages.getValue()).equals(List.of("pack.zip")));
        assertEquals(List.of("novel.epub", "pack.zip"), names(nested.allFiles));
        // The .zip is filed into audioFiles, and neither pick goes into imageFiles.
        assertEquals(List.of("pack.zip"), names(FetchRegistry.transferStates.get(0).audioFiles));
        assertTrue(FetchRegistry.transferStates.get(0).imageFiles.isEmpty());
        assertEquals(2, laidOut(nested).getChildCount());
    }
}
