/*
 * Runs the video tab of the send picker against MediaStore rows held in MediaRows. Setup seeds
 * three videos (two in Movies modified now, one in Clips with an older timestamp), runs
 * VideoFetchWorker to completion, hosts SettingsFragment, and waits until the video list and album
 * fragments and their adapters exist. The list groups videos under date headers, so row indexes
 * below count header rows as well as videos. Tests tick rows, date headers, albums and select-all,
 * then check what the activity-scoped MediaViewModel publishes and that each tab mirrors the
 * other.
 */
package app.dorratro;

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

import app.audio.MediaRows;
import app.dorratro.fragment.SettingsFragment;
import app.dorratro.fragment.VideoBucketFragment;
import app.dorratro.fragment.VideosFragment;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;

/** The video tab of the send picker, fed by the catalogue's video fetch from MediaStore rows. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {
    private FragmentActivity activity;
    private MediaViewModel viewModel;


    /**
     * Writes a 2048-byte file, sets its modification time, and adds a row whose
     * bucket_display_name is the parent folder name, such as Movies or Clips.
     */
    private static void video(String path, long modified) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        // The time is set after the write because writing the file would otherwise reset it to the
        // current time.
        f.setLastModified(modified);
        MediaRows.add("/external/video/media", "_data", f.getPath(), "bucket_display_name", f.getParentFile().getName());
    }

    @Before
    public void fetchAndHost() throws Exception {
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MediaRows.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        // Both Movies videos share this time, so they fall into one date group.
        long now = System.currentTimeMillis();
        video("Movies/v1.mp4", now);
        video("Movies/v2.mp4", now);
        // The fixed older time puts the Clips video in a second date group.
        video("Clips/c1.mp4", 1_600_000_000_000L);
        // The catalogue's video fetch, which posts the list and the albums sticky.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> app.media.fetch.VideoFetchWorkerKt.VideoFetchWorker(scope,
                        new kotlin.jvm.internal.Ref.ObjectRef<>(), RuntimeEnvironment.getApplication(), done));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SettingsFragment()).commitNow();
        // Waiting here lets each test use both fragments and their adapters straight away.
        waitFor(() -> child(activity, VideosFragment.class) != null && child(activity, VideoBucketFragment.class) != null
                && child(activity, VideosFragment.class).videosAdapter != null && child(activity, VideoBucketFragment.class).adapter != null);
    }

    @After
    public void clearCatalogue() {
        // Unlike the audio test, nothing in MediaCache is cleared here.
        EventBus.getDefault().removeAllStickyEvents();
        clearFileProviderCache();
    }


    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.name);
        return out;
    }

    @Test
    public void listAndAlbumsShowTheFetchedVideosAndMirrorEachOthersSelection() throws Exception {
        VideosFragment list = child(activity, VideosFragment.class);
        VideoBucketFragment albums = child(activity, VideoBucketFragment.class);
        assertEquals("My Videos  (3)", ((TextView) list.requireView().findViewById(R.id.totalVideos)).getText().toString());
        RecyclerView rows = list.getRecyclerView();
        layout(rows, 480, 2000);
        // Two date headers and three thumbnails.
        assertEquals(5, rows.getChildCount());
        // With two groups the rows run: header 0, videos 1 and 2, header 3, video 4. So row 3 is
        // the older group's header, showing that date in the default format.
        assertEquals(java.text.DateFormat.getDateInstance().format(new java.util.Date(1_600_000_000_000L)),
                ((TextView) rows.getChildAt(3).findViewById(R.id.videoDate)).getText().toString());

        // One video ticked in the list: published as an addition, and ticked in its album too.
        rows.getChildAt(1).findViewById(R.id.videoItem).performClick();
        // A single tick is published as an addition to recentImages and also into recentVideos.
        waitFor(() -> viewModel.recentImages.getValue() != null);
        assertEquals(List.of("v1.mp4"), names(viewModel.recentImages.getValue()));
        assertEquals(List.of("v1.mp4"), names(viewModel.recentVideos.getValue()));
        // Waits for the album tab to be ready and to show the same single selection.
        waitFor(() -> VideoBucketFragment.isReady && albums.selectedVideos.size() == 1);

        // The date group "Today" ticked from its header: both its videos are selected.
        rows.getChildAt(0).findViewById(R.id.nestedSelect).performClick();
        // The header adds v2 to the already ticked v1, so both tabs end with 2 selected.
        waitFor(() -> !list.getProgressDialog().isShowing() && list.selectedVideos.size() == 2
                && VideoBucketFragment.isReady && albums.selectedVideos.size() == 2);
        // The first date entry is marked selected once all its videos are ticked.
        assertTrue(list.dateList.get(0).selected);
        // Select-all stays off because only 2 of 3 videos are selected.
        assertEquals(R.drawable.locunselected_ico, list.getSelectAll().getTag());

        // The Clips album selected in the album tab: the list follows and select-all turns on.
        ExpandableListView groups = albums.requireView().findViewById(R.id.videoExpandableList);
        layout(groups, 480, 2000);
        // The album order is not fixed by this test, so the index of Clips is looked up.
        int clips = albums.buckets.get(0).name.equals("Clips") ? 0 : 1;
        assertEquals("Clips  (1)", ((TextView) groups.getChildAt(clips).findViewById(R.id.bucketName)).getText().toString());
        // Selecting Clips adds c1, so all 3 videos are selected and select-all turns on.
        groups.getChildAt(clips).findViewById(R.id.selectBucket).performClick();
        waitFor(() -> !albums.getProgressDialog().isShowing() && VideosFragment.firstLoad
                && list.selectedVideos.size() == 3);
        assertEquals(R.drawable.locselected_ico, list.getSelectAll().getTag());

        // Unselect all in the list: the removal carries every video.
        list.getSelectAll().performClick();
        // Unselect all puts all three videos into favoriteImages and leaves recentVideos empty.
        waitFor(() -> !list.getProgressDialog().isShowing() && list.selectedVideos.isEmpty());
        assertEquals(3, viewModel.favoriteImages.getValue().size());
        assertTrue(viewModel.recentVideos.getValue().isEmpty());
    }

    @Test
    public void aLongPressOpensTheVideoWithAChooserOrSaysNoApp() throws Exception {
        VideosFragment list = child(activity, VideosFragment.class);
        RecyclerView rows = list.getRecyclerView();
        layout(rows, 480, 2000);
        // Row 1 is the first video under the header. With no app registered, a long press only
        // shows the toast.
        rows.getChildAt(1).findViewById(R.id.videoItem).performLongClick();
        assertEquals("No app found in this device to view this file",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Index 1 skips the date header at index 0 of allVideos.
        String path = list.allVideos.get(1).path;
        android.content.pm.ResolveInfo player = new android.content.pm.ResolveInfo();
        player.activityInfo = new android.content.pm.ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "Play";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(
                        app.coroutines.util.FileUtils.getUriForFile(activity, new File(path)), "video/*"), player);
        VideoBucketFragment albums = child(activity, VideoBucketFragment.class);
        // Plays through the album tab, which opens the same chooser as the list.
        albums.playVideo(path);
        // The chooser carries the real view intent as EXTRA_INTENT.
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", open.getType());
        assertEquals("content", open.getData().getScheme());
    }

    @Test
    public void scrollingToTheLastVideoLoadsTheNextPage() throws Exception {
        long now = System.currentTimeMillis();
        // Adds 110 videos dated now, so the Today group has 112 and the fetch finds 113 in total.
        for (int i = 0; i < 110; i++) video("Many/m" + i + ".mp4", now);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> app.media.fetch.VideoFetchWorkerKt.VideoFetchWorker(scope,
                        new kotlin.jvm.internal.Ref.ObjectRef<>(), RuntimeEnvironment.getApplication(), done));
        VideosFragment list = child(activity, VideosFragment.class);
        // 113 videos under 2 date headers; the first page holds 100 rows.
        waitFor(() -> list.allVideos.size() == 115 && list.filteredVideos.size() == 100);
        RecyclerView rows = list.getRecyclerView();
        layout(rows, 480, 2000);
        // Scrolls to the last row of the first page. The second layout call applies the scroll so
        // the next page loads.
        rows.scrollToPosition(99);
        layout(rows, 480, 2000);
        waitFor(() -> !list.isBusy && list.filteredVideos.size() > 100);
        // The second page adds the remaining 15 rows, and the last row's path matches allVideos at
        // index 114.
        assertEquals(115, list.filteredVideos.size());
        assertEquals(list.allVideos.get(114).path, list.filteredVideos.get(114).path);
    }
}
