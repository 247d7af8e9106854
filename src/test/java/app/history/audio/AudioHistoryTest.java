/*
 * Opens LocHistoryActivity under Robolectric and exercises its audio lists: AudioRecentFragment
 * for received files and RecentAudioHistoryFragment for the sent record kept by SenderRepository.
 * Received files are made by TestSupport.received, which is handed FakeAudio.paths, and FakeAudio
 * is registered under the "media" authority so audio queries are answered from that list. Tests
 * poll with await until loading settles, lay the RecyclerView out so rows exist, click row views,
 * and confirm each deletion through the yesDelete button of the latest dialog.
 */
package app.history.audio;

import static app.TestSupport.layout;
import static app.TestSupport.clearFileProviderCache;
import static app.TestSupport.received;
import static app.TestSupport.find;
import static app.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.model.FileItem;
import app.viewmodel.sender.SenderRepository;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.LocHistoryActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Audio section of the history screen: received (lokuSHAREALL) and sent audio. */
@RunWith(RobolectricTestRunner.class)
public class AudioHistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** MediaStore stand-in: the audio rows whose _data matches the query's one "like" argument. */
    public static class FakeAudio extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates sees the paths the test adds;
         * cleared before every test.
         */
        static final List<String> paths = new ArrayList<>();

        public static List<String> paths() { return paths; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row gets date 0 and album id 7, which the received list turns into the
            // album-art address asserted below.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_display_name", "date_modified", "album_id"});
            // The first argument with its % signs removed is matched as a substring, e.g. "%abc%"
            // keeps paths containing "abc"; a null args array gives "", which every path contains.
            String part = args == null ? "" : args[0].replace("%", "");
            for (String path : paths) if (path.contains(part)) cursor.addRow(new Object[] {path, new File(path).getName(), 0, 7});
            return cursor;
        }

        /**
         * Creating succeeds; the other operations change nothing and return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void media() throws Exception {
        Robolectric.setupContentProvider(FakeAudio.class, "media");
        FakeAudio.paths.clear();
        // Points external storage at the parent of the public Downloads folder, so the public
        // folders sit under the storage root the app reads.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The cleanup method is also run first, so no cache entry from an earlier test carries
        // over.
        clearProviderCache();
    }

    @After
    public void clearProviderCache() throws Exception {
        clearFileProviderCache();
    }




    /**
     * The delete icon opens a confirmation dialog; the latest dialog's yesDelete button confirms
     * it.
     */
    private static void confirmDelete(View deleteIcon) {
        deleteIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
    }

    private static String emptyText(Fragment tab) {
        return ((TextView) tab.requireView().findViewById(R.id.recAdEmptyText)).getText().toString();
    }

    /**
     * setup() takes the activity through its lifecycle, so its tab fragments are attached and can
     * be found.
     */
    private LocHistoryActivity history() {
        return Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
    }

    @Test
    public void receivedAudioIsListedCheckedAndDeletedAfterConfirming() throws Exception {
        File kept = received("kept.mp3", FakeAudio.paths);
        File gone = received("gone.mp3", FakeAudio.paths);
        FakeAudio.paths.add("/sdcard/Music/other.mp3"); // not received: not listed
        LocHistoryActivity history = history();
        assertNotNull(find(history.getSupportFragmentManager(), HisAudioTabFragment.class));
        // Only the two received files appear; other.mp3 never matches the query.
        await(() -> find(history.getSupportFragmentManager(), AudioRecentFragment.class) != null
                && find(history.getSupportFragmentManager(), AudioRecentFragment.class).loadedAudios.size() == 2);
        AudioRecentFragment rec = find(history.getSupportFragmentManager(), AudioRecentFragment.class);
        // The subtitle holds the album-art address built from album_id 7.
        assertEquals("content://media/external/audio/albumart/7", rec.loadedAudios.get(0).subtitle);

        // check one row and delete it: the file goes, the other stays listed
        layout(rec.recyclerView, 1080, 1920);
        // The load order of the two rows is not fixed, so the row holding gone.mp3 is located
        // first.
        int goneAt = rec.loadedAudios.get(0).path.equals(gone.getPath()) ? 0 : 1;
        rec.recyclerView.findViewHolderForAdapterPosition(goneAt).itemView.findViewById(R.id.hisAudioSelectRel).performClick();
        assertTrue(rec.deleteAdIcon.isEnabled());
        confirmDelete(rec.deleteAdIcon);
        await(() -> !gone.exists() && rec.allAudios.size() == 1);
        assertTrue(kept.exists());
        // With nothing selected after the deletion, the delete icon is disabled again.
        assertFalse(rec.deleteAdIcon.isEnabled());

        // the first tap on the select-all icon selects all; deleting all shows the empty message
        rec.selectAllIcon.performClick();
        await(() -> rec.selectedAudios.size() == 1 && rec.deleteAdIcon.isEnabled());
        confirmDelete(rec.deleteAdIcon);
        // Removing the last file shows the empty layout with the no-audio message.
        await(() -> !kept.exists() && rec.requireView().findViewById(R.id.recAdEmptyLin).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_audio_available), emptyText(rec));
    }

    @Test
    public void ofTwoSameSizeSongsTickedThenOneUnticked_theTickedOneIsDeleted() throws Exception {
        received("a.mp3", FakeAudio.paths); // both 2 KB: the same size text
        received("b.mp3", FakeAudio.paths);
        LocHistoryActivity history = history();
        await(() -> find(history.getSupportFragmentManager(), AudioRecentFragment.class) != null
                && find(history.getSupportFragmentManager(), AudioRecentFragment.class).loadedAudios.size() == 2);
        AudioRecentFragment rec = find(history.getSupportFragmentManager(), AudioRecentFragment.class);
        // Row 0 is ticked once; row 1 is ticked and then unticked, and since both files have the
        // same size text, only the row's own tick can tell them apart.
        File ticked = new File(rec.loadedAudios.get(0).path);
        File unticked = new File(rec.loadedAudios.get(1).path);
        layout(rec.recyclerView, 1080, 1920);
        View first = rec.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hisAudioSelectRel);
        View second = rec.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hisAudioSelectRel);
        first.performClick();
        second.performClick();
        second.performClick();
        confirmDelete(rec.deleteAdIcon);
        await(() -> rec.allAudios.size() == 1);
        assertFalse(ticked.exists());
        assertTrue(unticked.exists());
    }

    @Test
    public void noReceivedAudioShowsTheEmptyMessage() throws Exception {
        LocHistoryActivity history = history();
        // Waits until the fragment has a view and its empty text has been filled in.
        await(() -> find(history.getSupportFragmentManager(), AudioRecentFragment.class) != null
                && find(history.getSupportFragmentManager(), AudioRecentFragment.class).getView() != null
                && !emptyText(find(history.getSupportFragmentManager(), AudioRecentFragment.class)).isEmpty());
        assertEquals(app.getString(R.string.no_audio_available), emptyText(find(history.getSupportFragmentManager(), AudioRecentFragment.class)));
    }

    @Test
    public void scrollingToTheLastReceivedRowLoadsTheNextPage() throws Exception {
        // 105 received files; the first load is expected to stop at 100.
        for (int i = 0; i < 105; i++) received("m" + i + ".mp3", FakeAudio.paths);
        LocHistoryActivity history = history();
        await(() -> find(history.getSupportFragmentManager(), AudioRecentFragment.class) != null
                && find(history.getSupportFragmentManager(), AudioRecentFragment.class).loadedAudios.size() == 100);
        AudioRecentFragment rec = find(history.getSupportFragmentManager(), AudioRecentFragment.class);
        layout(rec.recyclerView, 1080, 1920);
        // Scrolling to row 99, the last loaded one, and laying out again triggers the load of the
        // remaining 5.
        rec.recyclerView.scrollToPosition(99);
        layout(rec.recyclerView, 1080, 1920);
        await(() -> !rec.loadingFlag && rec.loadedAudios.size() == 105);
        for (FileItem item : rec.loadedAudios) assertFalse(item.name.isEmpty()); // the loading row is gone
    }

    @Test
    public void aReceivedAudioOpensInAnotherAppThroughTheFileProvider() throws Exception {
        received("open.mp3", FakeAudio.paths);
        LocHistoryActivity history = history();
        await(() -> find(history.getSupportFragmentManager(), AudioRecentFragment.class) != null
                && find(history.getSupportFragmentManager(), AudioRecentFragment.class).loadedAudios.size() == 1);
        AudioRecentFragment rec = find(history.getSupportFragmentManager(), AudioRecentFragment.class);
        android.content.ComponentName player = new android.content.ComponentName("player", "player.Play");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("audio/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        layout(rec.recyclerView, 1080, 1920);
        rec.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hisAudioPreviewRel).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The file goes out through a content address from the file provider, not a file path.
        assertEquals("content", target.getData().getScheme());
        assertEquals("audio/*", target.getType());
    }

    @Test
    public void sentAudioIsListedAndItsRecordsDeletedAfterSelectingAll() throws Exception {
        FileItem one = new FileItem();
        one.name = "one.mp3";
        one.path = "/sdcard/Music/one.mp3";
        FileItem two = new FileItem();
        two.name = "two.mp3";
        two.path = "/sdcard/Music/two.mp3";
        FileItem pic = new FileItem();
        pic.name = "pic.jpg";
        pic.path = "/sdcard/DCIM/pic.jpg";
        // Three sent records, only two of them audio; idling the looper lets the repository's
        // posted update arrive before the screen loads.
        SenderRepository.addSent(one);
        SenderRepository.addSent(two);
        SenderRepository.addSent(pic);
        shadowOf(Looper.getMainLooper()).idle();
        LocHistoryActivity history = history();
        await(() -> find(history.getSupportFragmentManager(), RecentAudioHistoryFragment.class) != null
                && find(history.getSupportFragmentManager(), RecentAudioHistoryFragment.class).adapterAudios.size() == 2);
        RecentAudioHistoryFragment sent = find(history.getSupportFragmentManager(), RecentAudioHistoryFragment.class);
        // a later emission replaces the rows instead of repeating them
        FileItem three = new FileItem();
        three.name = "three.mp3";
        three.path = "/sdcard/Music/three.mp3";
        SenderRepository.addSent(three);
        // After the third record is added, both the full list and the adapter list hold 3 entries,
        // not 5.
        await(() -> sent.allAudios.size() == 3 && sent.adapterAudios.size() == 3);

        sent.selectAllIcon.performClick();
        await(() -> sent.selectedAudios.size() == 3 && sent.deleteIcon.isEnabled());
        confirmDelete(sent.deleteIcon);
        await(() -> sent.allAudios.isEmpty() && sent.requireView().findViewById(R.id.recAdEmptyLin).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_audio_available), emptyText(sent));
        // the records are forgotten, the other kinds stay
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting all sent audio removes only those three records, so the picture's record is the
        // one left.
        List<FileItem> left = new SenderRepository(app).loadAll().getValue();
        assertEquals(1, left.size());
        assertEquals("pic.jpg", left.get(0).name);
        // The remaining record is removed and the looper idled, so later tests start with an empty
        // sent record.
        for (FileItem f : left) SenderRepository.removeSent(f.path);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
