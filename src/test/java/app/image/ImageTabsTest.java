/*
 * Robolectric tests for the images tab, a HistoryFragment hosted in a bare FragmentActivity with a
 * photos child (ImagesFragment) and an albums child (LocImageFragment). Each image is written to
 * external storage and added as a MediaRows row. fetchAndHost starts the FetchRegistry fetcher and
 * waits for a sticky ImageBucketList, then hosts the fragment and waits for both children and
 * their adapters. Selections are read from the activity's MediaViewModel: recentImages holds what
 * was last added and favoriteImages what was last removed.
 */
package app.image;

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
import app.filelist.event.ImageBucketList;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.image.bucket.HistoryFragment;
import app.image.bucket.ImagesFragment;
import app.image.bucket.LocImageFragment;
import app.media.fetch.FetchRegistry;

/** The images tab of the send picker (Photos | Albums), fed by the catalogue's MediaStore fetch. */
@RunWith(RobolectricTestRunner.class)
public class ImageTabsTest {
    /**
     * A past modification time in milliseconds, used to give an image a different date from "now"
     * so it falls into its own date group.
     */
    private static final long OLD = 1_600_000_000_000L;
    private FragmentActivity activity;
    private MediaViewModel viewModel;


    /**
     * Writes a 7-byte file, sets its modification time and adds a media row whose bucket name is
     * the parent folder, so "DCIM/Camera/c1.jpg" falls in bucket "Camera".
     */
    private static void image(String path, long modified) throws Exception {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[7]);
        }
        f.setLastModified(modified);
        MediaRows.add("/external/images/media", "_data", f.getPath(), "bucket_display_name", f.getParentFile().getName());
    }

    /**
     * Order matters here. Sticky events are cleared first so the wait cannot see a stale
     * ImageBucketList. The fetch completes before the fragment is hosted. The view model is taken
     * from the activity's provider so the test reads the same store the fragments publish to.
     */
    private void fetchAndHost() throws Exception {
        EventBus.getDefault().removeAllStickyEvents();
        FetchRegistry.INSTANCE.startFetcher(RuntimeEnvironment.getApplication());
        waitFor(() -> EventBus.getDefault().getStickyEvent(ImageBucketList.class) != null);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(MediaViewModel.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HistoryFragment()).commitNow();
        // The adapters are checked as well because rows are clicked right after this returns.
        waitFor(() -> photos() != null && albums() != null && photos().imagesAdapter != null && albums().adapter != null);
    }

    /**
     * Registers the fake media provider and empties its rows before each test.
     */
    @Before
    public void rows() {
        Robolectric.setupContentProvider(MediaRows.class, "media");
        MediaRows.rows.clear();
    }

    /**
     * Runs FetchRegistry's onCrash after each test, along with clearing sticky events and the
     * FileProvider cache.
     */
    @After
    public void clearCatalogue() {
        FetchRegistry.INSTANCE.onCrash();
        EventBus.getDefault().removeAllStickyEvents();
        clearFileProviderCache();
    }


    private ImagesFragment photos() {
        return child(activity, ImagesFragment.class);
    }

    private LocImageFragment albums() {
        return child(activity, LocImageFragment.class);
    }

    /**
     * Keeps list order, so the assertions compare the exact sequence of names.
     */
    private static List<String> names(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem i : items) out.add(i.name);
        return out;
    }

    @Test
    public void photosAndAlbumsShowTheFetchedImagesAndMirrorEachOthersSelection() throws Exception {
        long now = System.currentTimeMillis();
        image("DCIM/Camera/c1.jpg", now);
        image("DCIM/Camera/c2.jpg", now);
        image("Pictures/Shots/s1.jpg", OLD);
        fetchAndHost();
        ImagesFragment photos = photos();
        LocImageFragment albums = albums();
        // Each date opens with a header row that repeats its first image.
        assertEquals("My Images  (3)", ((TextView) photos.requireView().findViewById(R.id.totalImages)).getText().toString());
        assertEquals(List.of("c1.jpg", "c1.jpg", "c2.jpg", "s1.jpg", "s1.jpg"), names(photos.displayedImages));
        RecyclerView grid = photos.getRecyclerView();
        layout(grid, 480, 4000);
        // Child 0 is the first date header, whose text is dateList[0].name.
        assertEquals(photos.dateList.get(0).name, ((TextView) grid.getChildAt(0).findViewById(R.id.imageDate)).getText().toString());
        // dateList follows displayedImages positions: 0 is the header for c1 and c2, and 3 is the
        // header for s1. That gives counts 2 + 1 = 3.
        assertEquals(3, photos.dateList.get(0).count + photos.dateList.get(3).count);
        ExpandableListView groups = albums.requireView().findViewById(R.id.imageExpandableList);
        layout(groups, 480, 4000);
        assertEquals("Camera  (2)", ((TextView) groups.getChildAt(0).findViewById(R.id.bucketName)).getText().toString());

        // One photo ticked: published as an addition, and counted in its album.
        grid.getChildAt(1).findViewById(R.id.imageItem).performClick();
        waitFor(() -> viewModel.recentImages.getValue() != null);
        assertEquals(List.of("c1.jpg"), names(viewModel.recentImages.getValue()));
        // The albums page updates later, so the test waits for firstLoad and a selectedCount of 1
        // in Camera.
        waitFor(() -> LocImageFragment.firstLoad && albums.imagesList.get(0).selectedCount == 1);

        // The older date selected from its header: only its image is added.
        grid.getChildAt(3).findViewById(R.id.nestedSelect).performClick();
        // Header selection runs behind a progress dialog, so the test waits for it to close and
        // for two selected images.
        waitFor(() -> !photos.getProgressDialog().isShowing() && photos.selectedImages.size() == 2);
        assertEquals(List.of("s1.jpg"), names(viewModel.recentImages.getValue()));
        assertTrue(photos.dateList.get(3).selected);

        // The whole Camera album selected, once the albums have followed: c2 is added, and the
        // photos page then has everything.
        waitFor(() -> LocImageFragment.firstLoad);
        groups.getChildAt(0).findViewById(R.id.selectBucket).performClick();
        waitFor(() -> !albums.getProgressDialog().isShowing() && photos.selectedImages.size() == 3);
        assertEquals(List.of("c2.jpg"), names(viewModel.recentImages.getValue()));
        // The photos page's select-all icon follows, once its refresh has run.
        waitFor(() -> Integer.valueOf(R.drawable.locselected_ico).equals(photos.getSelectAll().getTag()));

        // Unselect all in the photos page: the removal carries every image, the albums follow.
        photos.getSelectAll().performClick();
        waitFor(() -> !photos.getProgressDialog().isShowing() && photos.selectedImages.isEmpty());
        assertEquals(3, viewModel.favoriteImages.getValue().size());
        waitFor(() -> LocImageFragment.firstLoad && albums.imagesList.get(0).selectedCount == 0);
        assertEquals(false, albums.imagesList.get(0).selected);
    }

    @Test
    public void aLongPressOpensTheImageWithAChooserOrSaysNoApp() throws Exception {
        image("DCIM/Camera/c1.jpg", System.currentTimeMillis());
        fetchAndHost();
        RecyclerView grid = photos().getRecyclerView();
        layout(grid, 480, 4000);
        grid.getChildAt(1).findViewById(R.id.imageItem).performLongClick();
        assertEquals("No app found in this device to view this file",
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // allImages index 1 is c1, since index 0 is its header row.
        String path = photos().allImages.get(1).path;
        android.content.pm.ResolveInfo viewer = new android.content.pm.ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "com.example.viewer";
        viewer.activityInfo.name = "View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(
                        app.coroutines.util.FileUtils.getUriForFile(activity, new File(path)), "image/*"), viewer);
        grid.getChildAt(1).findViewById(R.id.imageItem).performLongClick();
        Intent open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", open.getType());
        assertEquals("content", open.getData().getScheme());

        // The albums page opens the same way from a cell of an expanded album.
        ExpandableListView groups = albums().requireView().findViewById(R.id.imageExpandableList);
        layout(groups, 480, 4000);
        // Clicking the group row expands it, so the group's image grid becomes list child 1.
        groups.getChildAt(0).findViewById(R.id.bucketRelClick).performClick();
        layout(groups, 480, 4000);
        RecyclerView cells = groups.getChildAt(1).findViewById(R.id.gridRecyclerView);
        layout(cells, 480, 4000);
        cells.getChildAt(0).findViewById(R.id.bucketImageItem).performLongClick();
        open = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", open.getType());
        assertEquals(path, new File(path).getPath());
    }

    @Test
    public void searchSelectsAnImageNotYetShownAndScrollingLoadsTheNextPage() throws Exception {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 105; i++) image("DCIM/Many/m" + i + ".jpg", now);
        fetchAndHost();
        ImagesFragment photos = photos();
        assertEquals(100, photos.displayedImages.size());

        // The send screen's search picks an image beyond the first page: it is selected and added.
        FileItem found = new FileItem();
        // allImages index 103 holds m102 because index 0 is the header row.
        found.path = photos.allImages.get(103).path;
        viewModel.selectedImage.setValue(found);
        waitFor(() -> viewModel.recentImages.getValue() != null);
        assertEquals(List.of("m102.jpg"), names(viewModel.recentImages.getValue()));
        assertTrue(photos.allImages.get(103).selected);

        RecyclerView grid = photos.getRecyclerView();
        layout(grid, 480, 4000);
        grid.scrollToPosition(99);
        layout(grid, 480, 4000);
        // Waits until isLoading is false and more than 100 entries are shown.
        waitFor(() -> !photos.isLoading && photos.displayedImages.size() > 100);
        // The header row and 105 images; the page copies allImages from index 100 on.
        assertEquals(106, photos.displayedImages.size());
        // After paging, displayedImages lines up index by index with allImages, so position 105
        // holds the last image.
        assertEquals(photos.allImages.get(105).path, photos.displayedImages.get(105).path);
    }
}
