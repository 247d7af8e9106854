/*
 * Robolectric tests for the Files page of the history activity. Received files are seeded through
 * the test support helper and sent records through SenderRepository, then the activity opens on
 * pager page 4. The tests wait until the page's two child tabs exist and read the per-category
 * counts, which show in parentheses. Clicking a category row posts a sticky NestedFilesEvent and
 * adds a nested list fragment under the tag "nestedFilesTag", which hides the tab's main layout
 * and shows its frame. History and sticky events are cleared around every test.
 */
package app.history.files;

import static app.TestSupport.clearHistory;
import static app.TestSupport.await;
import static app.TestSupport.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.filelist.event.NestedFilesEvent;
import app.filelist.model.FileItem;
import app.media.TransferState;
import app.viewmodel.sender.SenderRepository;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Files page of the history: Received | Sent, category counts, a category opens the nested list. */
@RunWith(RobolectricTestRunner.class)
public class FilesHistoryTest {
    /**
     * Compared against getClass().getName() of the fragment found by tag, so the nested list's
     * class is checked by its fully qualified name.
     */
    private static final String NESTED = "app.filelist.updates.NestedFilesFragment";
    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * Runs both before and after each test, so recorded history and any sticky NestedFilesEvent
     * posted by a click cannot leak into the next test. Idling the main looper lets work queued by
     * the clearing finish before anything else runs.
     */
    @Before
    @After
    public void clean() {
        clearHistory(app);
        EventBus.getDefault().removeAllStickyEvents();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records a sent file with only a name and a path; the name is the last path segment, so
     * "/sdcard/Download/slides.pptx" gives "slides.pptx". Tests idle the main looper after a batch
     * of these before opening the history.
     */
    private static void sent(String path) {
        FileItem item = new FileItem();
        item.name = new File(path).getName();
        item.path = path;
        SenderRepository.addSent(item);
    }

    /**
     * Returns the first child fragment of host that is an instance of type. It returns null when
     * host is null or nothing matches, so it can be polled inside await before the page exists.
     */
    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        if (host == null) return null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * requireView throws if the tab has no view yet, so callers only use this after the page is
     * found.
     */
    private static String text(Fragment tab, int id) {
        return ((TextView) tab.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Kept in a field so tests can call onBackPressed and reach its viewModel after filesPage
     * returns.
     */
    private LocHistoryActivity history;

    /**
     * Sets up the activity, checks that page 4 carries the files title, and switches to it. It
     * then polls until a ReceivedTabsFragment exists with both children. The one-element array
     * lets the lambda store the page, since lambdas capture only effectively final locals. Finally
     * it checks that inner tab 0 is Received and tab 1 is Sent.
     */
    private ReceivedTabsFragment filesPage() throws InterruptedException {
        history = Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
        assertEquals(app.getString(R.string.history_files), history.viewPager.getAdapter().getPageTitle(4));
        history.viewPager.setCurrentItem(4);
        ReceivedTabsFragment[] page = new ReceivedTabsFragment[1];
        await(() -> {
            // Rescanned on every poll because the pager may create the page only after
            // setCurrentItem.
            for (Fragment f : history.getSupportFragmentManager().getFragments()) if (f instanceof ReceivedTabsFragment) page[0] = (ReceivedTabsFragment) f;
            return child(page[0], ReceivedFilesFragment.class) != null && child(page[0], ReceivedCategoriesFragment.class) != null;
        });
        assertEquals(app.getString(R.string.tab_receive), page[0].tabLayout.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.tab_sent), page[0].tabLayout.getTabAt(1).getText().toString());
        return page[0];
    }

    /**
     * Null when no category is open, which the tests use to tell an open nested list from a closed
     * one.
     */
    private static Fragment nested(Fragment tab) {
        return tab.getChildFragmentManager().findFragmentByTag("nestedFilesTag");
    }

    /**
     * The expected counts follow from the seeds. Received gives docs 1 (report.docx; the zero-byte
     * docx is skipped), ebooks 1 (book.pdf), archives 2 (zip and 7z) and large 0. Sent gives docs
     * 1 (pptx), ebooks 2 (epub and mobi) and archives 0.
     */
    @Test
    public void countsReceivedAndSentFilesAndOpensACategoryInTheNestedList() throws Exception {
        File doc = received("report.docx", 100);
        received("book.pdf", 100);
        received("one.zip", 100);
        received("two.7z", 100);
        received("photo.jpg", 100); // no category
        received("empty.docx", 0); // "0 B": skipped
        sent("/sdcard/Download/slides.pptx");
        sent("/sdcard/Download/novel.epub");
        sent("/sdcard/Download/novel2.mobi");
        sent("/sdcard/DCIM/pic.png"); // no category
        shadowOf(Looper.getMainLooper()).idle();

        ReceivedTabsFragment page = filesPage();
        ReceivedFilesFragment rec = child(page, ReceivedFilesFragment.class);
        ReceivedCategoriesFragment sentTab = child(page, ReceivedCategoriesFragment.class);
        // Counts load asynchronously, so the test waits until both "(2)" values appear before
        // asserting the rest.
        await(() -> text(rec, R.id.recArchiveSize).equals("(2)") && text(sentTab, R.id.recEbookSize).equals("(2)"));
        assertEquals("(1)", text(rec, R.id.recDocSize));
        assertEquals("(1)", text(rec, R.id.recEbookSize));
        assertEquals("(0)", text(rec, R.id.recLargeSize));
        assertEquals("(1)", text(sentTab, R.id.recDocSize));
        assertEquals("(0)", text(sentTab, R.id.recArchiveSize));

        // a received category opens the nested list with its files
        rec.requireView().findViewById(R.id.recDocRel).performClick();
        // Idling runs the work posted by the click before the sticky event is read.
        shadowOf(Looper.getMainLooper()).idle();
        NestedFilesEvent event = EventBus.getDefault().getStickyEvent(NestedFilesEvent.class);
        assertNotNull(event);
        // The docs category arrives with path "docs", and its single received file is carried in
        // imageFiles.
        TransferState state = event.transferStates.get(0);
        assertEquals("docs", state.currentPath);
        assertEquals(1, state.imageFiles.size());
        assertEquals(doc.getPath(), state.imageFiles.get(0).path);
        Fragment list = nested(rec);
        assertEquals(NESTED, list.getClass().getName());
        // The nested list's arguments mark where it came from: isFromRecSent is true and
        // isFromSent is false for a received category.
        assertTrue(list.requireArguments().getBoolean("isFromRecSent"));
        assertFalse(list.requireArguments().getBoolean("isFromSent"));
        // While a category is open, the frame holding the nested list is visible and the tab's
        // main layout is gone.
        assertEquals(View.VISIBLE, rec.requireView().findViewById(R.id.recFileFrameLayout).getVisibility());
        assertEquals(View.GONE, rec.requireView().findViewById(R.id.recFileMainLin).getVisibility());

        // a sent category: the list of sent ebooks, marked as sent
        page.viewPager.setCurrentItem(1);
        // Clicked after the inner pager moves to the Sent tab. The two sent ebooks arrive in
        // videoFiles under path "ebooks", and this nested list gets isFromSent true.
        sentTab.requireView().findViewById(R.id.recEbookRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        state = EventBus.getDefault().getStickyEvent(NestedFilesEvent.class).transferStates.get(0);
        assertEquals("ebooks", state.currentPath);
        assertEquals(2, state.videoFiles.size());
        assertEquals(NESTED, nested(sentTab).getClass().getName());
        assertTrue(nested(sentTab).requireArguments().getBoolean("isFromSent"));
    }

    /**
     * The archive category has no files, so its click only shows a toast: no nested list is added
     * and no sticky event is posted. A back press with a category open then closes the nested list
     * and restores the main layout, instead of finishing the activity.
     */
    @Test
    public void backClosesTheOpenCategoryAndAnEmptyCategorySaysSo() throws Exception {
        received("a.docx", 100);
        ReceivedTabsFragment page = filesPage();
        ReceivedFilesFragment rec = child(page, ReceivedFilesFragment.class);
        await(() -> text(rec, R.id.recDocSize).equals("(1)"));

        rec.requireView().findViewById(R.id.recArchiveRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Folder is empty", ShadowToast.getTextOfLatestToast());
        assertNull(nested(rec));
        assertNull(EventBus.getDefault().getStickyEvent(NestedFilesEvent.class));

        rec.requireView().findViewById(R.id.recDocRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(nested(rec));
        // Back is routed while the nested list is open; the activity must not be finishing
        // afterwards.
        history.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(history.isFinishing());
        assertNull(nested(rec));
        assertEquals(View.VISIBLE, rec.requireView().findViewById(R.id.recFileMainLin).getVisibility());
        assertEquals(View.GONE, rec.requireView().findViewById(R.id.recFileFrameLayout).getVisibility());
    }

    /**
     * One received doc is deleted from disk and one sent zip record is removed. Raising the view
     * model's panel flags is then expected to recount both tabs, taking docs from 2 to 1 and sent
     * archives from 2 to 1.
     */
    @Test
    public void returningFromTheNestedListRecountsBothTabs() throws Exception {
        File doc = received("a.docx", 100);
        received("b.docx", 100);
        sent("/sdcard/x.zip");
        sent("/sdcard/y.zip");
        shadowOf(Looper.getMainLooper()).idle();
        ReceivedTabsFragment page = filesPage();
        ReceivedFilesFragment rec = child(page, ReceivedFilesFragment.class);
        ReceivedCategoriesFragment sentTab = child(page, ReceivedCategoriesFragment.class);
        await(() -> text(rec, R.id.recDocSize).equals("(2)") && text(sentTab, R.id.recArchiveSize).equals("(2)"));

        // what the nested list does on delete, then the flags it raises when it closes
        assertTrue(doc.delete());
        SenderRepository.removeSent("/sdcard/x.zip");
        shadowOf(Looper.getMainLooper()).idle();
        history.viewModel.showAudioPanel.setValue(true);
        history.viewModel.showImagePanel.setValue(true);
        // Once the recount shows, showAudioPanel is expected to be reset to false.
        await(() -> text(rec, R.id.recDocSize).equals("(1)") && text(sentTab, R.id.recArchiveSize).equals("(1)"));
        assertEquals(Boolean.FALSE, history.viewModel.showAudioPanel.getValue());
        // The sent tab's selectedFiles size matches the single sent record left after the removal.
        assertEquals(1, sentTab.selectedFiles.size());

        // the rows open the recounted lists
        sentTab.requireView().findViewById(R.id.recArchiveRel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Sent archives arrive in audioFiles, and only the remaining "/sdcard/y.zip" is listed.
        TransferState state = EventBus.getDefault().getStickyEvent(NestedFilesEvent.class).transferStates.get(0);
        assertEquals(1, state.audioFiles.size());
        assertEquals("/sdcard/y.zip", state.audioFiles.get(0).path);
    }
}
