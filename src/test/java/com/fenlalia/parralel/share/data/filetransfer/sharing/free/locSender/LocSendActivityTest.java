/*
 * Robolectric tests for the send picker. They cover search over the catalogue in a sticky
 * `AllFilesEvent`, the selection counter on the send button, the back prompt, and sending, which
 * starts the scan screen with the selection as a sticky list. The last test fills a fake media
 * provider, lets the fetcher build the catalogue, and checks that picks made in search join the
 * audio and video tabs' selections. `waitFor` bridges the background work and the main looper.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender;

import static app.TestSupport.layout;
import static app.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.MediaRows;
import app.audio.fragment.AudioListFragment;
import app.dorratro.fragment.VideosFragment;
import app.filelist.event.AllFilesEvent;
import app.filelist.model.FileItem;
import app.media.fetch.FetchRegistry;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The send picker: phone-wide search, the selection counter and the send button. */
@RunWith(RobolectricTestRunner.class)
public class LocSendActivityTest {

    /**
     * Up to 400 rounds, each advancing the looper 20 ms and sleeping 5 ms of real time for
     * background threads; fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The path embeds the kind, so items of the same name but different kind differ by path.
     */
    private static FileItem file(String name, String kind, long size) {
        FileItem item = new FileItem();
        item.name = name;
        item.path = "/sdcard/" + kind + "/" + name;
        item.kind = kind;
        item.size = size;
        return item;
    }

    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem item : items) out.add(item.name);
        return out;
    }

    @Test
    public void searchFindsByNameAndRoutesAPickToItsTab() throws Exception {
        ArrayList<FileItem> all = new ArrayList<>();
        all.add(file("Report.docx", "other", 10));
        all.add(file("photo.jpg", "image", 20));
        all.add(file("old report.pdf", "other", 30));
        // The first item is listed twice; search still shows it once.
        all.add(all.get(0));
        EventBus.getDefault().postSticky(new AllFilesEvent(all));
        LocSendActivity activity = Robolectric.buildActivity(LocSendActivity.class).setup().get();

        activity.findViewById(R.id.senderSearchIcon).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.searchArea).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mainArea).getVisibility());
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("report");
        waitFor(() -> activity.searchRecyclerView.getVisibility() == View.VISIBLE);
        // The match ignores case: "report" finds "Report.docx" as well as "old report.pdf".
        assertEquals(List.of("Report.docx", "old report.pdf"), names(activity.searchResults));

        RecyclerView list = activity.searchRecyclerView;
        // The list needs a layout pass before view holders exist to click.
        layout(list, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        FileItem routed = activity.viewModel.previewItem.getValue();
        assertEquals(all.get(0).path, routed.path);
        // The first result goes to preview, marked selected and locked.
        assertTrue(routed.selected && routed.isLocked);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second result goes to the share item instead.
        assertEquals(all.get(2).path, activity.viewModel.shareItem.getValue().path);

        ((EditText) activity.findViewById(R.id.searchEditText)).setText("zzz");
        // A query with no match shows the no-file view.
        waitFor(() -> activity.findViewById(R.id.searchNoFile).getVisibility() == View.VISIBLE);
        activity.onBackPressed();
        // Back leaves search rather than the screen.
        assertEquals(View.GONE, activity.findViewById(R.id.searchArea).getVisibility());
    }

    @Test
    public void selectionCountsOncePerPathAndSendPostsIt() throws Exception {
        LocSendActivity activity = Robolectric.buildActivity(LocSendActivity.class).setup().get();
        FileItem a = file("a.jpg", "image", 100);
        FileItem b = file("b.mp3", "audio", 50);
        ArrayList<FileItem> pick = new ArrayList<>(List.of(a, b));
        activity.viewModel.setRecentImages(pick);
        TextView send = activity.findViewById(R.id.selectedSend);
        waitFor(() -> send.getText().toString().equals("Send (2)"));
        // Setting recent images again with only `a` still leaves two selected, since selection
        // counts each path once.
        activity.viewModel.setRecentImages(new ArrayList<>(List.of(a)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, activity.selectedItems.size());
        // The first entry carries the total: 100 + 50 = 150.
        assertEquals(150, activity.selectedItems.get(0).totalSize);

        // Unpicking the first entry, which keeps the total: the entry after it takes the total over.
        activity.viewModel.setFavoriteImages(new ArrayList<>(List.of(a)));
        waitFor(() -> send.getText().toString().equals("Send (1)"));
        // With `a` removed, `b` becomes first and takes over the total: 50.
        assertEquals(50, activity.selectedItems.get(0).totalSize);

        activity.onBackPressed();
        // Back with a non-empty selection shows a confirmation dialog instead of closing.
        assertTrue("back with a selection asks first", ShadowDialog.getLatestDialog().isShowing());

        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // With GPS and Wi-Fi on, send starts the scan screen and finishes the picker.
        send.performClick();
        assertEquals(LocScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The scan screen gets the selection as the sticky ArrayList.
        assertEquals(activity.selectedItems, EventBus.getDefault().getStickyEvent(ArrayList.class));
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes 64 zero bytes under external storage and adds a matching row to the fake media table,
     * with the parent folder as bucket name.
     */
    private static void media(String table, String path) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        MediaRows.add(table, "_data", f.getPath(), "bucket_display_name", f.getParentFile().getName(), "album", "A", "album_id", 1L);
    }

    /**
     * Types the query, waits for a result containing it, lays the list out and taps the first row.
     */
    private void pickInSearch(LocSendActivity activity, String query) throws Exception {
        ((EditText) activity.findViewById(R.id.searchEditText)).setText(query);
        waitFor(() -> names(activity.searchResults).toString().contains(query));
        RecyclerView list = activity.searchRecyclerView;
        layout(list, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void aSongAndAVideoPickedInSearchJoinTheirTabsAndTheSelection() throws Exception {
        // Registers the fake provider under "media" and clears rows and sticky events left by
        // earlier tests.
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MediaRows.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        media("/external/audio/media", "Music/song.mp3");
        media("/external/video/media", "Movies/clip.mp4");
        // The catalogue's search list holds the very items that the audio and video tabs show.
        FetchRegistry.INSTANCE.startFetcher(RuntimeEnvironment.getApplication());
        // The fetcher posts the catalogue as a sticky event; the picker is built only after it
        // exists.
        waitFor(() -> EventBus.getDefault().getStickyEvent(AllFilesEvent.class) != null);
        LocSendActivity activity = Robolectric.buildActivity(LocSendActivity.class).setup().get();
        waitFor(() -> find(activity.getSupportFragmentManager(), AudioListFragment.class) != null
                && find(activity.getSupportFragmentManager(), VideosFragment.class) != null);
        AudioListFragment audios = find(activity.getSupportFragmentManager(), AudioListFragment.class);
        VideosFragment videos = find(activity.getSupportFragmentManager(), VideosFragment.class);
        // Waits for both tabs to load: exactly one song, and more than one video entry.
        waitFor(() -> audios.allAudios.size() == 1 && videos.allVideos.size() > 1);
        TextView send = activity.findViewById(R.id.selectedSend);
        activity.findViewById(R.id.senderSearchIcon).performClick();

        pickInSearch(activity, "song");
        waitFor(() -> send.getText().toString().equals("Send (1)"));
        assertEquals(List.of("song.mp3"), names(audios.checkedAudios));
        pickInSearch(activity, "clip");
        waitFor(() -> send.getText().toString().equals("Send (2)"));
        assertEquals(List.of("clip.mp4"), names(videos.selectedVideos));

        // Unpicked in search: gone from its tab and from the selection.
        activity.searchRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> send.getText().toString().equals("Send (1)"));
        assertTrue(videos.selectedVideos.isEmpty());
        // Only the song remains selected.
        assertEquals("song.mp3", new File(activity.selectedItems.get(0).path).getName());
    }
}
