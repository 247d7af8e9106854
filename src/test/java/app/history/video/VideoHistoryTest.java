/*
 * Robolectric tests for the video page (pager index 2) of the history activity. Received videos
 * appear in VideoListFragment and sent video records in VideoHistoryFragment.
 * AudioHistoryTest.FakeAudio is registered as the "media" content provider, and tests add video
 * paths to the list its paths() returns, alongside the files received writes. Tests then drive
 * selection, deletion, opening in a player and paging, and the FileProvider cache is cleared
 * before and after each test.
 */
package app.history.video;

import static app.TestSupport.layout;
import static app.TestSupport.clearFileProviderCache;
import static app.TestSupport.received;
import static app.TestSupport.find;
import static app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.model.FileItem;
import app.history.audio.AudioHistoryTest;
import app.viewmodel.sender.SenderRepository;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;
import java.io.File;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Video section of the history screen: received (lokuSHAREALL) and sent videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths added here are what the fake media provider reports. setUp clears the list so entries
     * from earlier tests do not show up.
     */
    private static final List<String> media = AudioHistoryTest.FakeAudio.paths();

    @Before
    public void setUp() throws Exception {
        // Registers the fake provider under the "media" authority before each test.
        Robolectric.setupContentProvider(AudioHistoryTest.FakeAudio.class, "media");
        media.clear();
        // External storage is set to the parent of the public Downloads directory, so Downloads
        // sits directly under it.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The @After method also runs here, so each test starts with an empty FileProvider cache.
        clearProviderCache();
    }

    @After
    public void clearProviderCache() throws Exception {
        clearFileProviderCache();
    }




    /**
     * Relies on the delete icon opening a dialog that is then the latest one, and confirms it
     * through its yesDelete button.
     */
    private static void confirmDelete(View deleteIcon) {
        deleteIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
    }

    private static String emptyText(Fragment tab) {
        return ((TextView) tab.requireView().findViewById(R.id.recVdEmptyText)).getText().toString();
    }

    /** The Video section is the history's third page; the pager builds it once it is shown. */
    private LocHistoryActivity history() {
        LocHistoryActivity history = Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
        history.viewPager.setCurrentItem(2);
        return history;
    }

    /**
     * Returns null until the pager has built the tab, so it is polled inside await.
     */
    private <T extends Fragment> T tab(LocHistoryActivity history, Class<T> type) {
        return find(history.getSupportFragmentManager(), type);
    }

    @Test
    public void receivedVideosAreListedCheckedDeletedAndOpened() throws Exception {
        File kept = received("kept.mp4", media);
        File gone = received("gone.mp4", media);
        media.add("/sdcard/Movies/other.mp4"); // not received: not listed
        LocHistoryActivity history = history();
        await(() -> tab(history, VideoListFragment.class) != null && tab(history, VideoListFragment.class).videoItems.size() == 2);
        VideoListFragment rec = tab(history, VideoListFragment.class);
        layout(rec.recyclerView, 1080, 1920);
        // The list order is not fixed, so the row to tick is chosen by path.
        int goneAt = rec.videoItems.get(0).path.equals(gone.getPath()) ? 0 : 1;
        rec.recyclerView.findViewHolderForAdapterPosition(goneAt).itemView.findViewById(R.id.videoItem).performClick();
        assertTrue(rec.deleteVdIcon.isEnabled());
        confirmDelete(rec.deleteVdIcon);
        await(() -> !gone.exists() && rec.videoList.size() == 1);
        assertTrue(kept.exists());
        assertFalse(rec.deleteVdIcon.isEnabled());

        // the kept video opens in a player through the FileProvider
        android.content.ComponentName player = new android.content.ComponentName("player", "player.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("video/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        layout(rec.recyclerView, 1080, 1920);
        rec.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hisPreviewIcon).performClick();
        // The started activity carries the view intent under EXTRA_INTENT, so the target is read
        // from that extra.
        Intent target = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", target.getData().getScheme());
        assertEquals("video/*", target.getType());

        // select all (first tap), delete: the empty message shows
        rec.recVdSelectAll.performClick();
        await(() -> rec.selectedVideos.size() == 1 && rec.deleteVdIcon.isEnabled());
        confirmDelete(rec.deleteVdIcon);
        await(() -> !kept.exists() && rec.requireView().findViewById(R.id.recVdEmptyLin).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_video_available), emptyText(rec));
    }

    @Test
    public void scrollingToTheLastReceivedVideoLoadsTheNextPageWithoutSkipping() throws Exception {
        for (int i = 0; i < 105; i++) received("v" + i + ".mp4", media);
        LocHistoryActivity history = history();
        await(() -> tab(history, VideoListFragment.class) != null && tab(history, VideoListFragment.class).videoItems.size() == 100);
        VideoListFragment rec = tab(history, VideoListFragment.class);
        layout(rec.recyclerView, 1080, 1920);
        rec.recyclerView.scrollToPosition(99);
        layout(rec.recyclerView, 1080, 1920);
        // Waits for all 105 items and for selectionMode to be false.
        await(() -> !rec.selectionMode && rec.videoItems.size() == 105);
        for (int i = 0; i < 105; i++) assertEquals(rec.videoList.get(i).path, rec.videoItems.get(i).path);
    }

    @Test
    public void sentVideosAreListedAndTheirRecordsDeletedAfterSelectingAll() throws Exception {
        String[] names = {"one.mp4", "two.mp4", "song.mp3"};
        for (String name : names) {
            FileItem item = new FileItem();
            item.name = name;
            item.path = "/sdcard/Movies/" + name;
            SenderRepository.addSent(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
        LocHistoryActivity history = history();
        await(() -> tab(history, VideoHistoryFragment.class) != null && tab(history, VideoHistoryFragment.class).filteredVideos.size() == 2);
        VideoHistoryFragment sent = tab(history, VideoHistoryFragment.class);
        sent.recVdSelectAll.performClick();
        await(() -> sent.selectedVideos.size() == 2 && sent.deleteVdIcon.isEnabled());
        confirmDelete(sent.deleteVdIcon);
        await(() -> sent.allVideos.isEmpty() && sent.requireView().findViewById(R.id.recVdEmptyLin).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_video_available), emptyText(sent));
        shadowOf(Looper.getMainLooper()).idle();
        List<FileItem> left = new SenderRepository(app).loadAll().getValue();
        assertEquals(1, left.size());
        assertEquals("song.mp3", left.get(0).name);
        // setUp clears no sent history, so the test removes the leftover record itself and idles
        // to let that finish.
        SenderRepository.removeSent(left.get(0).path);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
