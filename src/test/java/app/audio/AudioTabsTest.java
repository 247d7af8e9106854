/*
 * Runs the audio tab of the send picker against MediaStore rows held in MediaRows. Setup seeds
 * three audio rows backed by real files, runs the audio fetch to completion, and only then hosts
 * AudioTabsFragment in a bare FragmentActivity, so the fetch's sticky posts are already waiting
 * when the tabs start. Each test waits for the list and album child fragments to appear, drives
 * clicks or scrolling, and checks what the activity-scoped MediaViewModel publishes. Sticky
 * EventBus events and the album buckets in MediaCache live beyond one test, so they are cleared
 * both before and after each test.
 */
package app.audio;

import static app.TestSupport.layout;
import static app.TestSupport.clearFileProviderCache;
import static app.TestSupport.child;
import static app.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.audio.fragment.AudioListFragment;
import app.audio.fragment.AudioTabsFragment;
import app.audio.fragment.LocAudioFragment;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.media.fetch.AudioFetchTask;

/** The audio tab of the send picker, fed by the catalogue fetch from MediaStore rows. */
@RunWith(RobolectricTestRunner.class)
public class AudioTabsTest {
    private FragmentActivity activity;
    private MediaViewModel viewModel;


    /**
     * Writes a 5-byte file at the given path under external storage and adds a matching row to the
     * "/external/audio/media" table. Every row carries the same album values, "A" with id 1.
     */
    private void audio(String path) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        // FileOutputStream cannot create missing directories, so the parent folder must exist
        // before the write.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[5]);
        }
        MediaRows.add("/external/audio/media", "_data", f.getPath(), "album", "A", "album_id", 1L);
    }

    @Before
    public void fetchAndHost() throws Exception {
        Robolectric.setupContentProvider(MediaRows.class, "media");
        // The row map is static, so rows from an earlier test would otherwise show up in this
        // fetch.
        MediaRows.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        // The fetch adds to the album list it keeps; it is not emptied between fetches.
        app.media.fetch.MediaCache.INSTANCE.getAudioBuckets().clear();
        // Two files in Music and one in Podcasts give the total of 3 and the two-entry Music album
        // that the first test checks.
        audio("Music/s1.mp3");
        audio("Music/s2.mp3");
        audio("Podcasts/p1.mp3");
        // The catalogue's audio fetch, which posts the list and the albums sticky.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> new AudioFetchTask(RuntimeEnvironment.getApplication()).run(scope, done));
        // The activity is built after the fetch has finished, so the fetched data is ready before
        // any fragment exists.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The view model is scoped to the activity, so it is the same instance anything else gets
        // when it asks this activity for a MediaViewModel.
        viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
        // commitNow attaches the tabs fragment at once, but its child fragments still appear
        // later, which is why the tests wait for them.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AudioTabsFragment()).commitNow();
    }

    @After
    public void clearCatalogue() {
        // Clears the same shared state as setup, so test classes that run later do not see these
        // albums or sticky events.
        app.media.fetch.MediaCache.INSTANCE.getAudioBuckets().clear();
        EventBus.getDefault().removeAllStickyEvents();
        // FileProvider keeps the roots of the first test's storage for the whole run.
        clearFileProviderCache();
    }


    /**
     * Keeps the item order, so the assertions check order as well as membership.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.name);
        return out;
    }

    @Test
    public void listAndAlbumsShowTheFetchedAudiosAndMirrorEachOthersSelection() throws Exception {
        // Waits until both child tabs and their adapters exist, because they are created after the
        // tabs fragment itself.
        waitFor(() -> child(activity, AudioListFragment.class) != null && child(activity, LocAudioFragment.class) != null
                && child(activity, AudioListFragment.class).audioAdapter != null && child(activity, LocAudioFragment.class).adapter != null);
        AudioListFragment list = child(activity, AudioListFragment.class);
        LocAudioFragment albums = child(activity, LocAudioFragment.class);
        // The header count of 3 comes from the three rows seeded in setup.
        assertEquals("My Audios  (3)", ((TextView) list.requireView().findViewById(R.id.totalAudios)).getText().toString());
        RecyclerView rows = list.requireView().findViewById(R.id.audiosRecyclerView);
        // Gives the RecyclerView a 480x2000 size so it binds rows. All three fit on screen, so the
        // child count equals the item count.
        layout(rows, 480, 2000);
        assertEquals(3, rows.getChildCount());

        // One audio ticked in the list: published as an addition, and ticked in its album too.
        rows.getChildAt(0).performClick();
        // The addition from a single tick in the list is read back from recentImages.
        waitFor(() -> viewModel.recentImages.getValue() != null);
        assertEquals(List.of("s1.mp3"), names(viewModel.recentImages.getValue()));
        // Waits for the album tab to run and for the first album to count one selected entry,
        // showing that the tick reached it.
        waitFor(() -> LocAudioFragment.isRunning && albums.audios.get(0).selectedCount == 1);
        assertEquals(List.of("s1.mp3"), names(albums.selectedAudios));

        // The whole Music album selected in the album tab: the list follows, select-all stays off.
        ExpandableListView groups = albums.requireView().findViewById(R.id.audioExpandableList);
        layout(groups, 480, 2000);
        // The first group is Music, holding s1 and s2.
        assertEquals("Music  (2)", ((TextView) groups.getChildAt(0).findViewById(R.id.bucketName)).getText().toString());
        // The group's select button selects every entry of that album in one click.
        groups.getChildAt(0).findViewById(R.id.selectBucket).performClick();
        // The selection is done once the album tab's progress dialog is gone and the list holds
        // two checked audios.
        waitFor(() -> !albums.getProgressDialog().isShowing() && AudioListFragment.firstLoad
                && list.checkedAudios.size() == 2);
        assertEquals(List.of("s1.mp3", "s2.mp3"), names(viewModel.recentAudios.getValue()));
        assertTrue(list.allAudios.get(1).selected);
        // Select-all stays off because only 2 of the 3 audios are checked.
        assertEquals(R.drawable.locunselected_ico, list.getSelectAll().getTag());

        // Select all in the list, then unselect all: the removal carries every audio.
        list.getSelectAll().performClick();
        waitFor(() -> !list.getProgressDialog().isShowing() && list.checkedAudios.size() == 3);
        // Only p1 is published as an addition: the two Music audios were already checked, so 3
        // minus 2 leaves one.
        assertEquals(List.of("p1.mp3"), names(viewModel.recentImages.getValue()));
        list.getSelectAll().performClick();
        waitFor(() -> !list.getProgressDialog().isShowing() && list.checkedAudios.isEmpty());
        // Unselect all puts all three audios into favoriteImages, not just the one that select-all
        // added.
        assertEquals(3, viewModel.favoriteImages.getValue().size());
        assertEquals(R.drawable.locunselected_ico, list.getSelectAll().getTag());
    }

    @Test
    public void playOpensTheAudioWithAChooserOrSaysNoApp() throws Exception {
        // This test needs only the list tab, so it does not wait for the albums.
        waitFor(() -> child(activity, AudioListFragment.class) != null && child(activity, AudioListFragment.class).audioAdapter != null);
        AudioListFragment list = child(activity, AudioListFragment.class);
        String path = list.allAudios.get(0).path;
        // No activity can handle the view intent yet, so the list shows a toast instead of
        // starting anything.
        list.onAudioClick(path);
        assertEquals("No app found in this device to view this file",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        android.content.pm.ResolveInfo player = new android.content.pm.ResolveInfo();
        player.activityInfo = new android.content.pm.ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "Play";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(
                        app.coroutines.util.FileUtils.getUriForFile(activity, new File(path)), "audio/*"), player);
        list.onAudioClick(path);
        // The started activity is a chooser, and the actual view intent travels inside it as
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", open.getType());
        // The content scheme shows the file is handed over through FileUtils' content URI rather
        // than a file path.
        assertEquals("content", open.getData().getScheme());

        // A path that no longer exists does nothing.
        list.onAudioClick(path + ".gone");
        // getNextStartedActivity returns null here, so the missing path started nothing.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scrollingToTheLastAudioLoadsTheNextPage() throws Exception {
        // Adds 120 rows to the 3 from setup, so the fetch now finds 123 audios.
        for (int i = 0; i < 120; i++) audio("Many/m" + i + ".mp3");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> new AudioFetchTask(RuntimeEnvironment.getApplication()).run(scope, done));
        // The first page holds 100 audios, so the wait ends once the list has loaded that page.
        waitFor(() -> child(activity, AudioListFragment.class) != null && child(activity, AudioListFragment.class).audioList.size() == 100);
        AudioListFragment list = child(activity, AudioListFragment.class);
        RecyclerView rows = list.getRecyclerView();
        layout(rows, 480, 2000);
        // Scrolls to the last loaded row, index 99. The second layout call applies the scroll so
        // the list can react to reaching its end.
        rows.scrollToPosition(99);
        layout(rows, 480, 2000);
        // Waits until loading is over and the list has grown past the first page.
        waitFor(() -> !list.isLoading && list.audioList.size() > 100);
        // The page copies allAudios from index 100 on, the last page holding the remaining 23.
        assertEquals(123, list.audioList.size());
        // The last item's path matches allAudios at index 122, so the loaded page keeps the fetch
        // order.
        assertEquals(list.allAudios.get(122).path, list.audioList.get(122).path);
    }
}
