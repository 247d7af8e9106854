/*
 * Robolectric tests for the apps page (pager index 3) of the history activity. The page is a
 * LocRecAppFragment whose children are AppListFragment, for received APKs, and HisSentAppFrag, for
 * sent-app records. Tests seed files with received and records with SenderRepository.addSent. They
 * poll with await until list sizes settle and lay out recyclers so view holders exist. Then they
 * select and delete through the confirmation dialog's yesDelete button and check files, records
 * and the empty view. History is cleared before and after every test.
 */
package app.history.sent;

import static app.TestSupport.layout;
import static app.TestSupport.clearHistory;
import static app.TestSupport.await;
import static app.TestSupport.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.FileInfo;
import app.filelist.model.FileItem;
import app.filetransfer.sender.FileSendManager;
import app.filetransfer.sender.FileSendManagerTest;
import app.viewmodel.sender.SenderRepository;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The apps section of the history: received APKs (lokuSHAREALL) and the sent-apps record. */
@RunWith(RobolectricTestRunner.class)
public class AppsHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();


    /**
     * Runs both before and after each test so received files and sent records from one test never
     * reach another; idling flushes work queued by the clearing.
     */
    @Before
    @After
    public void clean() {
        clearHistory(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast only happens after isInstance matches, and the suppression covers that generic
     * cast. A null host or no match returns null, so this can be polled inside await.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        if (host == null) return null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    /**
     * Sets up the activity, moves the pager to page 3 and polls until the apps fragment appears.
     * The one-element array lets the lambda hand back the fragment. Its children may not exist
     * yet, so callers await them separately.
     */
    private LocRecAppFragment appsSection() throws InterruptedException {
        LocHistoryActivity history = Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
        history.viewPager.setCurrentItem(3); // the apps page
        LocRecAppFragment[] apps = new LocRecAppFragment[1];
        await(() -> {
            for (Fragment f : history.getSupportFragmentManager().getFragments()) if (f instanceof LocRecAppFragment) apps[0] = (LocRecAppFragment) f;
            return apps[0] != null;
        });
        return apps[0];
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions that are not laid out, so
     * callers run layout first.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void receivedApksAreListedCheckedAndDeleted() throws Exception {
        File one = received("one.apk", 100);
        File two = received("two.apk", 100);
        received("notes.txt", 100); // not an APK: not listed
        LocRecAppFragment apps = appsSection();
        await(() -> child(apps, AppListFragment.class) != null && child(apps, AppListFragment.class).downloadedApps.size() == 2);
        AppListFragment rec = child(apps, AppListFragment.class);
        assertEquals(2, rec.allApps.size());

        layout(rec.recyclerView, 1080, 1920);
        // The list order is not fixed, so the row to tick is chosen by comparing paths.
        int oneAt = rec.downloadedApps.get(0).path.equals(one.getPath()) ? 0 : 1;
        row(rec.recyclerView, oneAt, R.id.appSelectIcon).performClick();
        assertEquals(1, rec.selectedApps.size());
        assertTrue(rec.deleteApIcon.isEnabled());
        rec.deleteApIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
        // Deletion completes asynchronously, so the test waits for both the file to vanish and
        // allApps to shrink to 1.
        await(() -> !one.exists() && rec.allApps.size() == 1);
        assertTrue(two.exists());
        assertFalse(rec.deleteApIcon.isEnabled());

        rec.recApSelectAll.performClick();
        await(() -> rec.selectedApps.size() == 1);
        assertTrue(rec.deleteApIcon.isEnabled());
        rec.deleteApIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
        await(() -> !two.exists() && rec.allApps.isEmpty());
        await(() -> rec.requireView().findViewById(R.id.emptyLinRecAp).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_app_available), ((TextView) rec.requireView().findViewById(R.id.emptyRecAppText)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWithoutRepeats() throws Exception {
        // 110 APKs exceed the first page: 100 load at first and the remaining 10 should come with
        // the next page.
        for (int i = 0; i < 110; i++) received("app" + i + ".apk", 100);
        LocRecAppFragment apps = appsSection();
        await(() -> child(apps, AppListFragment.class) != null && child(apps, AppListFragment.class).downloadedApps.size() == 100);
        AppListFragment rec = child(apps, AppListFragment.class);
        layout(rec.recyclerView, 1080, 1920);
        // Scrolling to position 99, the last item of the first page, and laying out again is what
        // should request the next page.
        rec.recyclerView.scrollToPosition(99);
        layout(rec.recyclerView, 1080, 1920);
        // Waits for at least 110 items with selectAllChecked false. The exact-size and
        // distinct-path checks that follow prove the second page added 10 new items and repeated
        // none.
        await(() -> !rec.selectAllChecked && rec.downloadedApps.size() >= 110);
        HashSet<String> paths = new HashSet<>();
        for (FileItem item : rec.downloadedApps) paths.add(item.path);
        assertEquals(110, rec.downloadedApps.size());
        assertEquals(110, paths.size());
    }

    @Test
    public void tappingAReceivedApkOfAnInstalledAppSaysSo() throws Exception {
        // the resource package the build makes is an archive with this app's manifest
        File apk = received("self.apk", 100);
        // REPLACE_EXISTING is needed because received already created the file; the copy swaps its
        // content for the build's resource package.
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocRecAppFragment apps = appsSection();
        await(() -> child(apps, AppListFragment.class) != null && child(apps, AppListFragment.class).downloadedApps.size() == 1);
        AppListFragment rec = child(apps, AppListFragment.class);
        layout(rec.recyclerView, 1080, 1920);
        row(rec.recyclerView, 0, R.id.appIcon).performClick();
        assertEquals("App already installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sentAppsAreListedAndRemovedFromTheSentHistoryOnly() throws Exception {
        File kept = received("kept.apk", 100);
        for (String name : new String[] {"a.apk", "b.apk", "photo.jpg"}) {
            FileItem item = new FileItem();
            item.name = name;
            item.path = name.equals("a.apk") ? kept.getPath() : "/sdcard/" + name;
            SenderRepository.addSent(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LocRecAppFragment apps = appsSection();
        await(() -> child(apps, HisSentAppFrag.class) != null && child(apps, HisSentAppFrag.class).selectedApps.size() == 2);
        HisSentAppFrag sent = child(apps, HisSentAppFrag.class);

        sent.sentApSelectAll.performClick();
        await(() -> sent.checkedApps.size() == 2);
        assertTrue(sent.sentDeleteApIcon.isEnabled());
        sent.sentDeleteApIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
        // the photo is no app: not listed, and its record stays
        await(() -> sent.allApps.isEmpty() && new SenderRepository(app).loadAll().getValue().size() == 1);
        assertEquals("photo.jpg", new SenderRepository(app).loadAll().getValue().get(0).name);
        assertTrue(kept.exists());
        await(() -> sent.requireView().findViewById(R.id.emptyLinSentAp).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anAppSentInFullShowsItsSizeInTheSentTab() throws Exception {
        File apk = received("sent.apk", 100);
        FileInfo info = new FileInfo();
        info.setName(apk.getName());
        info.setPath(apk.getPath());
        info.size = apk.length();
        info.isDirectory = true;
        Activity sender = Robolectric.buildActivity(Activity.class).setup().get();
        FileSendManager manager = new FileSendManager(); // the send tasks hold it weakly
        FileSendManagerTest.receiveOne(() -> manager.startSending("127.0.0.1", new ArrayList<>(List.of(info)), sender),
                () -> FileSendManager.allFilesDone);
        // allFilesDone is static, so it is reset here to keep later tests starting from false.
        FileSendManager.allFilesDone = false;
        // currentIndex reaches 1 after the single file is sent.
        assertEquals(1, manager.currentIndex);
        LocRecAppFragment apps = appsSection();
        await(() -> child(apps, HisSentAppFrag.class) != null && child(apps, HisSentAppFrag.class).selectedApps.size() == 1);
        HisSentAppFrag sent = child(apps, HisSentAppFrag.class);
        layout(sent.recyclerView, 1080, 1920);
        // received wrote 100 bytes, so the row shows Formatter.formatShortFileSize of 100.
        assertEquals(Formatter.formatShortFileSize(app, 100), ((TextView) row(sent.recyclerView, 0, R.id.appSize)).getText().toString());
    }
}
