/*
 * Robolectric tests for the history screen: reaching it from the main screen and leaving it, the
 * image tab's received and sent lists with check-and-delete, opening a received image through the
 * file provider, and every pager page keeping its counts after the other pages were visited. Media
 * queries reach FakeMedia, whose static path list each test fills through received() before it
 * builds the screen. The lists load off the main thread, so tests poll with await() and advance
 * the main looper with idle(). Sent entries go into SenderRepository and stay there after a test,
 * so the last test removes its own entries.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory;

import static app.TestSupport.layout;
import static app.TestSupport.clearFileProviderCache;
import static app.TestSupport.received;
import static app.TestSupport.await;
import static app.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.filelist.model.FileItem;
import app.history.audio.RecentAudioHistoryFragment;
import app.history.files.ReceivedCategoriesFragment;
import app.history.image.HisImageFragment;
import app.history.image.HisSentImageFragment;
import app.history.image.RecentImagesFragment;
import app.history.sent.HisSentAppFrag;
import app.history.video.VideoHistoryFragment;
import app.viewmodel.sender.SenderRepository;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * One application instance is shared by the whole test; its preferences, permissions and
     * started activities are what the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The main looper is paused under Robolectric, so this advances its clock by two seconds and
     * runs every task due in that window, such as LiveData deliveries and posted UI updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until the condition holds (the lists load on IO threads). */

    /** MediaStore stand-in: the rows whose _data matches the query's one "like" argument. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates and the tests see the same list;
         * media() clears it before each test so no paths carry over.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "_display_name", "date_modified"});
            // A null argument array yields an empty part, which every path contains, so all rows
            // come back. Otherwise the % wildcards are stripped and a plain substring test is
            // used: "%kept%" becomes "kept" and matches ".../kept.jpg".
            String part = args == null ? "" : args[0].replace("%", "");
            // Rows follow insertion order and every date_modified is 0, because the sort argument
            // is ignored; tests must not rely on a date order.
            for (String path : paths) if (path.contains(part)) cursor.addRow(new Object[] {path, new File(path).getName(), 0});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void media() throws Exception {
        // "media" is the MediaStore authority, so the screen's MediaStore queries resolve to
        // FakeMedia for this test.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        FakeMedia.paths.clear();
        // the receive folder lies under the storage root, as on a phone; the provider reads the root afresh
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        clearFileProviderCache();
    }


    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment host, Class<T> type) {
        // Returns the first child of the wanted type, or null while the host has not yet added it;
        // callers poll for it instead of assuming it is there.
        for (Fragment f : host.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return (T) f;
        return null;
    }

    private static <T extends Fragment> T section(LocHistoryActivity history, Class<T> type) {
        // Looks only at the activity's top-level fragments; tabs nested inside a section are
        // reached through child().
        for (Fragment f : history.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private LocHistoryActivity history() {
        // setup() drives the activity through create, start and resume, so its views and section
        // fragments exist on return.
        return Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
    }

    @Test
    public void historyButtonOpensTheHistoryAndBackLeavesIt() {
        // The flag is stored before the main activity is built, so its start-up code already sees
        // it.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("firstTimeInside", true).apply();
        // The permissions are granted up front, so the main activity starts with them already
        // held.
        shadowOf(app).grantPermissions(LocPermission.PERMISSIONS);
        LocMainActivity main = Robolectric.buildActivity(LocMainActivity.class).setup().get();
        main.findViewById(R.id.historyButton).performClick();
        // Robolectric records the started intent but launches nothing, so the history activity is
        // built separately on the next lines.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocHistoryActivity.class.getName(), next.getComponent().getClassName());

        LocHistoryActivity history = history();
        history.findViewById(R.id.historyBack).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void aTrueBackFlagLeavesTheScreenAndIsReset() {
        LocHistoryActivity history = history();
        // Setting the flag only posts the change; idle() lets the activity's observer react,
        // finish, and write the flag back to false.
        history.viewModel.setShowVideoPanel(true);
        idle();
        assertTrue(history.isFinishing());
        assertEquals(Boolean.FALSE, history.viewModel.showVideoPanel.getValue());
    }

    @Test
    public void imagesTabListsReceivedAndSentImagesAndDeletesTheCheckedOnes() throws Exception {
        // received() creates the file in the receive folder and adds its path to FakeMedia, so
        // both the disk and the media query see it.
        File kept = received("kept.jpg", FakeMedia.paths);
        File gone = received("gone.jpg", FakeMedia.paths);
        FakeMedia.paths.add("/sdcard/DCIM/other.jpg"); // not received: not listed
        FileItem sent = new FileItem();
        sent.name = "sent.png";
        sent.path = kept.getPath();
        // The sent entry points at kept's file, so the Sent tab shows one row while the received
        // tab still counts two.
        SenderRepository.addSent(sent);
        // Gives SenderRepository's posted update time to run before the screen is built.
        idle();

        LocHistoryActivity history = history();
        HisImageFragment images = section(history, HisImageFragment.class);
        assertNotNull(images);
        // Expects two rows, kept and gone; other.jpg is also in FakeMedia but sits outside the
        // receive folder, so a count of three would mean the filter failed.
        await(() -> child(images, RecentImagesFragment.class) != null && child(images, RecentImagesFragment.class).imageList.size() == 2);
        RecentImagesFragment rec = child(images, RecentImagesFragment.class);
        HisSentImageFragment sentTab = child(images, HisSentImageFragment.class);
        await(() -> sentTab.displayedImages.size() == 1);
        assertEquals("sent.png", sentTab.displayedImages.get(0).name);

        // check "gone.jpg", then delete it after confirming
        layout(rec.recyclerView, 1080, 1920);
        // All rows share date_modified 0, so the order is not fixed; the index of gone.jpg is
        // found instead of assumed.
        int goneAt = rec.imageList.get(0).path.equals(gone.getPath()) ? 0 : 1;
        rec.recyclerView.findViewHolderForAdapterPosition(goneAt).itemView.findViewById(R.id.imageItem).performClick();
        assertTrue(rec.deleteIcon.isEnabled());
        rec.deleteIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
        // The delete runs in the background, so the test waits both for the file to vanish and for
        // allImages to drop from 2 to 1.
        await(() -> !gone.exists() && rec.allImages.size() == 1);
        assertTrue(kept.exists());
        // The selection is empty after the delete, so the icon goes back to disabled.
        assertFalse(rec.deleteIcon.isEnabled());

        // select all, then delete all: the empty message shows
        rec.recImgSelectAll.performClick();
        // Only kept.jpg is left, so select-all yields exactly one selected image.
        await(() -> rec.selectedImages.size() == 1);
        rec.deleteIcon.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDelete).performClick();
        await(() -> !kept.exists());
        // Once the last image is gone the list is empty, and the fragment shows its empty layout
        // with the no-photo text.
        await(() -> rec.requireView().findViewById(R.id.recImgEmptyLin).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_photo_available), ((TextView) rec.requireView().findViewById(R.id.recImgEmptyText)).getText().toString());
    }

    @Test
    public void aReceivedImageOpensInAnotherAppThroughTheFileProvider() throws Exception {
        File pic = received("open.jpg", FakeMedia.paths);
        LocHistoryActivity history = history();
        HisImageFragment images = section(history, HisImageFragment.class);
        await(() -> child(images, RecentImagesFragment.class) != null && child(images, RecentImagesFragment.class).imageList.size() == 1);
        RecentImagesFragment rec = child(images, RecentImagesFragment.class);
        android.content.ComponentName viewer = new android.content.ComponentName("viewer", "viewer.View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
        layout(rec.recyclerView, 1080, 1920);
        // The preview icon, not the row body, is what opens the image outside the app.
        rec.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hisPreviewIcon).performClick();
        // The start is recorded on the application shadow, so that is where the test reads the
        // chooser intent.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped intent carries a content URI from the app's FileProvider, whose authority is
        // the package name plus ".provider", rather than a file path.
        assertEquals("content", target.getData().getScheme());
        assertEquals(app.getPackageName() + ".provider", target.getData().getAuthority());
        assertEquals("image/*", target.getType());
    }

    /** The rows a list shows (the Sent files: the sum of its four counts); 0 while it has no view. */
    private static int shown(Fragment list) {
        // A missing fragment, or one whose view was destroyed when the pager dropped its page,
        // counts as 0; this is what the polling in the last test waits out.
        View root = list == null ? null : list.getView();
        if (root == null) return 0;
        int sum = 0;
        for (int id : new int[] {R.id.recDocSize, R.id.recEbookSize, R.id.recArchiveSize, R.id.recLargeSize}) {
            TextView count = root.findViewById(id);
            // Every non-digit is stripped before parsing, so "3 files" reads as 3; a count text
            // must therefore hold at least one digit.
            if (count != null) sum += Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
        }
        // Ids that a fragment's layout lacks give null and add nothing, so one sum works for every
        // kind of list.
        for (int id : new int[] {R.id.recImgRecyclerView, R.id.recAdRecyclerView, R.id.recVdRecyclerView, R.id.sentAppRecyclerView}) {
            RecyclerView rows = root.findViewById(id);
            if (rows != null && rows.getAdapter() != null) sum += rows.getAdapter().getItemCount();
        }
        return sum;
    }

    private static String shows(LocHistoryActivity history, Class<?>[] lists) {
        StringBuilder counts = new StringBuilder();
        for (Class<?> list : lists) counts.append(' ').append(shown(find(history.getSupportFragmentManager(), list.asSubclass(Fragment.class))));
        // Counts are joined with a space before each and one at the end, so counts 1 and 2 give "
        // 1 2 "; the search for " 0 " then finds a zero in the first or last place as well as in
        // between.
        return counts.append(' ').toString();
    }

    @Test
    public void everyPageShowsTheSameListsAfterTheOtherPagesWereVisited() throws Exception {
        received("r.jpg", FakeMedia.paths);
        // One sent path of each kind, so every Sent tab below has at least one row to show.
        String[] sent = {"/sdcard/DCIM/s.jpg", "/sdcard/Music/s.mp3", "/sdcard/Movies/s.mp4", "/sdcard/s.apk", "/sdcard/Documents/s.pdf"};
        for (String path : sent) {
            FileItem item = new FileItem();
            item.name = new File(path).getName();
            item.path = path;
            SenderRepository.addSent(item);
        }
        // Lets the repository's posted updates run before the screen is built.
        idle();
        // per page: the received images, then each Sent tab
        Class<?>[][] pages = {{RecentImagesFragment.class, HisSentImageFragment.class}, {RecentAudioHistoryFragment.class},
                {VideoHistoryFragment.class}, {HisSentAppFrag.class}, {ReceivedCategoriesFragment.class}};
        try {
            LocHistoryActivity history = history();
            String[] first = new String[pages.length];
            for (int page = 0; page < pages.length; page++) {
                // Each page is created only when it is selected or adjacent, so the counts are
                // read only after the page becomes current.
                history.getViewPager().setCurrentItem(page);
                Class<?>[] lists = pages[page];
                // Waits until no list on the page shows zero, so the recorded counts are loaded
                // values and not the empty state before loading.
                await(() -> !shows(history, lists).contains(" 0 "));
                first[page] = shows(history, lists);
            }
            // back to the first page: the pages two or more away were destroyed, and each is built again
            history.getViewPager().setCurrentItem(0);
            for (int page = 0; page < pages.length; page++) {
                history.getViewPager().setCurrentItem(page);
                Class<?>[] lists = pages[page];
                String firstShown = first[page];
                // A rebuilt page must reload to exactly its first counts; the wait fails if a list
                // comes back empty or doubled.
                await(() -> shows(history, lists).equals(firstShown));
            }
        } finally { // the record outlives the test
            for (String path : sent) SenderRepository.removeSent(path);
            // Lets the removals post before the next test starts.
            idle();
        }
    }
}
