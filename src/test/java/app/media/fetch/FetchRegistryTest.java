/*
 * Runs the media and app fetch from FetchRegistry.startFetcher in Robolectric and checks the
 * sticky EventBus events and MediaCache groups it leaves behind. Queries to the "media" authority
 * reach FakeMedia, which serves rows from a static map keyed by content path, and apps come from a
 * shadowed package manager. Each test creates real files in a temporary folder, clears the shared
 * rows and sticky events, starts the fetch, and polls with waitFor until the combined
 * AllFilesEvent appears or the statuses settle. The static gate latch in FakeMedia can hold the
 * background queries inside query(), so a crash or an activity recreation can happen while the
 * fetch is still running.
 */
package app.media.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import app.filelist.bucket.AudioBucket;
import app.filelist.event.AllFilesEvent;
import app.filelist.event.AppsEvent;
import app.filelist.event.AudioEvent;
import app.filelist.event.BucketModel;
import app.filelist.event.BucketsLoadedEvent;
import app.filelist.event.ImageBucketList;
import app.filelist.event.ImageListEvent;
import app.filelist.event.MediaLoadedEvent;
import app.filelist.event.OtherListEvent;
import app.filelist.model.FileItem;
import app.media.TransferState;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FetchRegistryTest {

    /**
     * Gives each test a fresh root, so the relative paths passed to file() become real files whose
     * length and lastModified the fetch reads, since the rows carry only a path and a folder name.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** MediaStore stand-in: rows by content path, newest first, as the fetchers ask. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Keyed by Uri path such as "/external/images/media", so the cursor returns rows in the
         * order they were added; tests add the newest first. The map is static so the provider
         * instance Robolectric creates sees what the test added.
         */
        static final Map<String, List<Map<String, Object>>> rows = new HashMap<>();
        /**
         * Volatile so the fetch threads see a newly assigned latch. A count of 0 lets every query
         * pass at once, and a count of 1 holds each query until the test calls countDown.
         */
        static volatile CountDownLatch gate = new CountDownLatch(0);
        /**
         * Incremented before the gate is awaited, so a test can tell how many fetchers are already
         * blocked inside a query.
         */
        static final AtomicInteger entered = new AtomicInteger();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            entered.incrementAndGet();
            try {
                // An interrupt ends the wait early, and the query still returns its rows.
                gate.await();
            } catch (InterruptedException ignored) {
            }
            // A path with no rows gives an empty cursor rather than null.
            List<Map<String, Object>> list = rows.getOrDefault(uri.getPath(), new ArrayList<>());
            // With no projection the cursor falls back to the path and album columns.
            String[] columns = projection != null ? projection : new String[] {"_data", "album", "album_id"};
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Map<String, Object> row : list) {
                Object[] values = new Object[columns.length];
                // A column missing from the row map becomes null, so an empty map yields a row
                // with no _data path.
                for (int i = 0; i < columns.length; i++) values[i] = row.get(columns[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Has one sticky handler per event type and keeps the latest event of each class. Registering
     * after the fetch delivers every sticky event already posted, so unregistering right away
     * still leaves got filled.
     */
    public static class LateSubscriber {
        final Map<Class<?>, Object> got = new HashMap<>();
        @Subscribe(sticky = true) public void on(AppsEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(AudioEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(BucketModel e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(MediaLoadedEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(BucketsLoadedEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(ImageListEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(ImageBucketList e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(OtherListEvent e) { got.put(e.getClass(), e); }
        @Subscribe(sticky = true) public void on(AllFilesEvent e) { got.put(e.getClass(), e); }
    }

    /**
     * Milliseconds in a day; three of them put "old" files outside today's date group.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Writes `bytes` zero bytes, so the length equals the argument (file("Movies/v1.mp4", 6, now)
     * has size 6). It creates missing parent folders and sets lastModified, which drives the date
     * grouping. A length of 0 makes an empty file.
     */
    private File file(String path, int bytes, long modified) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        f.setLastModified(modified);
        return f;
    }

    /**
     * Stores the absolute path as _data and the parent folder's name as bucket_display_name. The
     * extra values are read as key/value pairs, e.g. "album", "A", "album_id", 5L. An odd count
     * throws ArrayIndexOutOfBoundsException. Each call appends, so call order is cursor order.
     */
    private static void row(String table, File f, Object... extra) {
        Map<String, Object> r = new HashMap<>();
        r.put("_data", f.getPath());
        r.put("bucket_display_name", f.getParentFile().getName());
        for (int i = 0; i < extra.length; i += 2) r.put((String) extra[i], extra[i + 1]);
        FakeMedia.rows.computeIfAbsent(table, k -> new ArrayList<>()).add(r);
    }

    /**
     * Installs the package and also registers it as a launcher activity for ACTION_MAIN with
     * CATEGORY_LAUNCHER, so it shows up in launcher queries. The label comes from
     * nonLocalizedLabel and the apk path from both source dirs.
     */
    private static void app(Context context, String pkg, String label, String apk, int flags) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.publicSourceDir = apk;
        ai.sourceDir = apk;
        ai.flags = flags;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(context.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /**
     * Polls up to 3000 times with a 10 ms sleep, about 30 s in all. It idles the main looper each
     * round so work that background threads post to the main thread runs. The failure message
     * carries the five statuses and the query count.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out " + java.util.Arrays.toString(statuses()) + FakeMedia.entered, done.getAsBoolean());
    }

    /**
     * The order is apps, audio, video, images, other. The image status is read from a static
     * field, not a getter.
     */
    private static String[] statuses() {
        FetchRegistry r = FetchRegistry.INSTANCE;
        return new String[] {r.getAppStatus(), r.getAudStatus(), r.getVidStatus(), FetchRegistry.imgStatus, r.getOtherStatus()};
    }

    /**
     * Turns each item into "name:size", e.g. "a.jpg:3", so order, repeated header rows and sizes
     * are all checked in one array assertion.
     */
    private static String[] names(List<FileItem> items) {
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) out[i] = items.get(i).name + ":" + items.get(i).size;
        return out;
    }

    @Test
    public void fetchFillsEveryKindAndLateSubscribersGetIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        // Rows and sticky events are static and outlive a test, so they are cleared before
        // seeding.
        FakeMedia.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        long now = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(now); // the clock that DateUtils.isToday reads
        long old = now - 3 * DAY;
        // Images: two today in Camera, one older in Shots, and an empty one last (skipped).
        row("/external/images/media", file("DCIM/Camera/a.jpg", 3, now));
        row("/external/images/media", file("DCIM/Camera/a2.jpg", 4, now));
        row("/external/images/media", file("Pictures/Shots/old.jpg", 5, old));
        row("/external/images/media", file("DCIM/Camera/empty.jpg", 0, old));
        row("/external/video/media", file("Movies/v1.mp4", 6, now));
        row("/external/video/media", file("Movies/v2.mp4", 7, now));
        row("/external/video/media", file("Movies/empty.mp4", 0, old));
        row("/external/audio/media", file("Music/s1.mp3", 8, now), "album", "A", "album_id", 5L);
        row("/external/audio/media", file("Music/s2.mp3", 9, now), "album", "A", "album_id", 6L);
        row("/external/file", file("Docs/r.docx", 10, now));
        row("/external/file", file("Docs/e.pdf", 11, now));
        row("/external/file", file("Docs/z.zip", 12, now));
        row("/external/file", file("Docs/x.bin", 13, now));
        row("/external/file", file("Docs/empty.docx", 0, now));
        // Apps: one user app under /data/app/, a system app and one outside /data/app/ (both left out).
        File apk = file("data/app/notes/base.apk", 14, now);
        app(context, "com.example.notes", "Notes", apk.getPath(), 0);
        app(context, "com.example.maps", "Maps", file("data/app/maps/base.apk", 16, now).getPath(), 0);
        app(context, "com.example.system", "System", file("data/app/sys/base.apk", 1, now).getPath(), ApplicationInfo.FLAG_SYSTEM);
        app(context, "com.example.sd", "Sd", file("mnt/asec/sd/base.apk", 1, now).getPath(), 0);
        // Points this app's own publicSourceDir at a 15-byte file; the fetch copies it to
        // FetchRegistry.tempFile, which the check below compares byte for byte.
        File ownApk = file("own/base.apk", 15, now);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.publicSourceDir = ownApk.getPath();

        int sdk = Build.VERSION.SDK_INT;
        // The other-files fetch runs below Android 11 only.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            FetchRegistry.INSTANCE.startFetcher(context);
            // The combined list is treated as the signal that every kind has been fetched.
            waitFor(() -> EventBus.getDefault().getStickyEvent(AllFilesEvent.class) != null);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertArrayEquals(new String[] {"done", "done", "done", "done", "done"}, statuses());
        assertArrayEquals(Files.readAllBytes(ownApk.toPath()), Files.readAllBytes(FetchRegistry.tempFile.toPath()));

        LateSubscriber late = new LateSubscriber();
        // Sticky events are delivered during register, so got is complete before unregister.
        EventBus.getDefault().register(late);
        EventBus.getDefault().unregister(late);

        List<FileItem> apps = ((AppsEvent) late.got.get(AppsEvent.class)).appsList;
        // System apps and apps outside /data/app/ are left out, and the two user apps keep their
        // install order; sizes come from the apk files.
        assertArrayEquals(new String[] {"Notes:14", "Maps:16"}, names(apps));
        assertEquals(apk.getPath(), apps.get(0).path);
        assertEquals("app", apps.get(0).kind);

        // A new date repeats its first item as the header row; the empty image is skipped, and the
        // last date group is still counted although the last row was that empty file.
        List<FileItem> images = ((ImageListEvent) late.got.get(ImageListEvent.class)).images;
        // Trace: a.jpg starts the today group and appears once as its header and once as an item,
        // then a2.jpg; old.jpg does the same for its date; empty.jpg adds nothing.
        assertArrayEquals(new String[] {"a.jpg:3", "a.jpg:3", "a2.jpg:4", "old.jpg:5", "old.jpg:5"}, names(images));
        // This field holds the formatted size: 3 bytes reads "3 B".
        assertEquals("3 B", images.get(0).mimeType);
        assertEquals(3, images.get(4).category);
        // The older group's label is the default-locale date of that file's lastModified.
        String oldLabel = SimpleDateFormat.getDateInstance().format(new Date(new File(images.get(4).path).lastModified()));
        assertEquals("Today", MediaCache.INSTANCE.getImageGroups().get(0).name);
        // The today group has two images, and both count and limit are 2.
        assertEquals(2, MediaCache.INSTANCE.getImageGroups().get(0).count);
        assertEquals(2, MediaCache.INSTANCE.getImageGroups().get(0).limit);
        assertEquals(oldLabel, MediaCache.INSTANCE.getImageGroups().get(3).name);
        assertEquals(1, MediaCache.INSTANCE.getImageGroups().get(3).count);
        // Images are bucketed by parent folder: Camera holds a.jpg and a2.jpg (the empty file is
        // not counted), and Shots holds old.jpg. The bucket path is the folder's path.
        ArrayList<AudioBucket> imageBuckets = ((ImageBucketList) late.got.get(ImageBucketList.class)).buckets;
        assertEquals(2, imageBuckets.size());
        assertEquals("Camera", imageBuckets.get(0).name);
        assertEquals(2, imageBuckets.get(0).count);
        assertEquals(new File(tmp.getRoot(), "DCIM/Camera").getPath(), imageBuckets.get(0).path);
        assertArrayEquals(new String[] {"old.jpg:5"}, names(imageBuckets.get(1).files));

        List<FileItem> videos = ((MediaLoadedEvent) late.got.get(MediaLoadedEvent.class)).fileItems;
        // Both videos are from today, so v1.mp4 is repeated once as the header.
        assertArrayEquals(new String[] {"v1.mp4:6", "v1.mp4:6", "v2.mp4:7"}, names(videos));
        assertEquals(2, MediaCache.INSTANCE.getStatusList().get(0).count);
        assertEquals(1, MediaCache.INSTANCE.getStatusList().get(0).limit);
        ArrayList<AudioBucket> videoBuckets = ((BucketsLoadedEvent) late.got.get(BucketsLoadedEvent.class)).buckets;
        assertEquals("Movies", videoBuckets.get(0).name);
        assertEquals(2, videoBuckets.get(0).count);

        List<FileItem> audios = ((AudioEvent) late.got.get(AudioEvent.class)).audios;
        assertArrayEquals(new String[] {"s1.mp3:8", "s2.mp3:9"}, names(audios));
        // The subtitle is the album-art URI built from album_id 5.
        assertEquals("content://media/external/audio/albumart/5", audios.get(0).subtitle);
        ArrayList<AudioBucket> audioBuckets = ((BucketModel) late.got.get(BucketModel.class)).buckets;
        assertEquals("Music", audioBuckets.get(0).name);
        assertEquals(2, audioBuckets.get(0).count);

        // Documents, ebooks and archives go to the image, video and audio lists; x.bin is dropped.
        TransferState other = ((OtherListEvent) late.got.get(OtherListEvent.class)).transferStates.get(0);
        assertArrayEquals(new String[] {"r.docx:10"}, names(other.imageFiles));
        assertArrayEquals(new String[] {"e.pdf:11"}, names(other.videoFiles));
        assertArrayEquals(new String[] {"z.zip:12"}, names(other.audioFiles));

        // The combined list holds each path once: 2 apps, 2 audio, 2 video, 3 images, 3 other files.
        List<FileItem> all = ((AllFilesEvent) late.got.get(AllFilesEvent.class)).files;
        // Header rows are not repeated here; the order is apps, audio, video, images, then other
        // files.
        assertArrayEquals(new String[] {"Notes:14", "Maps:16", "s1.mp3:8", "s2.mp3:9", "v1.mp4:6", "v2.mp4:7", "a.jpg:3",
                "a2.jpg:4", "old.jpg:5", "r.docx:10", "e.pdf:11", "z.zip:12"}, names(all));
    }

    @Test
    public void crashStopsTheRunningFetchers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        FakeMedia.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        // The count is reset and the gate closed, so the three media queries block and the wait
        // below can see exactly 3.
        FakeMedia.entered.set(0);
        FakeMedia.gate = new CountDownLatch(1);
        try {
            FetchRegistry.INSTANCE.startFetcher(context);
            // Apps finish at once; audio, video and images wait inside their MediaStore query.
            waitFor(() -> FakeMedia.entered.get() == 3 && FetchRegistry.INSTANCE.getAppStatus().equals("done"));
            FetchRegistry.INSTANCE.onCrash();
            assertEquals("stop", FetchRegistry.INSTANCE.getAppStatus());
            // The other-files fetcher does not exist on SDK 35, so its status is left as set.
            assertEquals("process", FetchRegistry.INSTANCE.getOtherStatus());
        } finally {
            // Opens the gate in finally, so the blocked fetch threads end even if an assertion
            // fails and the static latch cannot hang later tests.
            FakeMedia.gate.countDown();
        }
        // A cancelled media fetch ends as a failed one, "Try again"; the combined list is never posted.
        waitFor(() -> java.util.Arrays.asList(statuses()).subList(1, 4).equals(java.util.Arrays.asList("Try again", "Try again", "Try again")));
        // The crash status stays "stop" after the media fetches finish.
        assertEquals("stop", FetchRegistry.INSTANCE.getAppStatus());
        assertEquals(null, EventBus.getDefault().getStickyEvent(AllFilesEvent.class));
    }

    @Test
    @Config(qualifiers = "fr")
    public void emptyFilesAreSkippedInEveryLocale() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        FakeMedia.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        long now = System.currentTimeMillis();
        // Zero bytes read "0 octet(s)" in French.
        row("/external/images/media", file("DCIM/Camera/empty.jpg", 0, now));
        row("/external/images/media", file("DCIM/Camera/a.jpg", 3, now));
        row("/external/video/media", file("Movies/empty.mp4", 0, now));
        row("/external/audio/media", file("Music/empty.mp3", 0, now), "album", "A", "album_id", 5L);
        FetchRegistry.INSTANCE.startFetcher(context);
        waitFor(() -> EventBus.getDefault().getStickyEvent(AllFilesEvent.class) != null);
        // The leading empty image is skipped, and a.jpg still becomes the header of the today
        // group.
        assertArrayEquals(new String[] {"a.jpg:3", "a.jpg:3"},
                names(EventBus.getDefault().getStickyEvent(ImageListEvent.class).images));
        // Lists with every file skipped are still posted, but they are empty.
        assertEquals(0, EventBus.getDefault().getStickyEvent(MediaLoadedEvent.class).fileItems.size());
        assertEquals(0, EventBus.getDefault().getStickyEvent(AudioEvent.class).audios.size());
    }

    @Test
    public void aRowWithoutAPathIsSkippedAndTheRowsAfterItAreStillScanned() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        FakeMedia.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        long now = System.currentTimeMillis();
        // An empty map becomes an all-null cursor row with no _data, placed before the real row in
        // each table.
        for (String table : new String[] {"/external/images/media", "/external/video/media", "/external/audio/media"}) {
            FakeMedia.rows.computeIfAbsent(table, k -> new ArrayList<>()).add(new HashMap<>());
        }
        row("/external/images/media", file("DCIM/Camera/a.jpg", 3, now));
        row("/external/video/media", file("Movies/v.mp4", 4, now));
        row("/external/audio/media", file("Music/s.mp3", 5, now), "album", "A", "album_id", 5L);
        FetchRegistry.INSTANCE.startFetcher(context);
        waitFor(() -> EventBus.getDefault().getStickyEvent(AllFilesEvent.class) != null);
        assertArrayEquals(new String[] {"a.jpg:3", "a.jpg:3"},
                names(EventBus.getDefault().getStickyEvent(ImageListEvent.class).images));
        assertArrayEquals(new String[] {"v.mp4:4", "v.mp4:4"},
                names(EventBus.getDefault().getStickyEvent(MediaLoadedEvent.class).fileItems));
        // Audio has no header row, while images and videos repeat their first item.
        assertArrayEquals(new String[] {"s.mp3:5"}, names(EventBus.getDefault().getStickyEvent(AudioEvent.class).audios));
    }

    @Test
    public void recreatingTheMainScreenDuringTheFetchKeepsOneCatalogue() throws Exception {
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        FakeMedia.rows.clear();
        EventBus.getDefault().removeAllStickyEvents();
        // MediaCache is a singleton that keeps groups from earlier tests; the count checked at the
        // end depends on starting empty.
        MediaCache.INSTANCE.getImageGroups().clear();
        FakeMedia.entered.set(0);
        row("/external/images/media", file("DCIM/Camera/a.jpg", 3, System.currentTimeMillis()));
        FakeMedia.gate = new CountDownLatch(1);
        // Setting up the main screen starts the fetch by itself; no startFetcher call is made
        // here.
        ActivityController<LocMainActivity> main = Robolectric.buildActivity(LocMainActivity.class).setup();
        try {
            // The phone turned while the scans wait inside their MediaStore query.
            waitFor(() -> FakeMedia.entered.get() == 3);
            main.recreate();
            // No second fetch: no query beyond the three that wait (a second fetch would ask again within 2 s).
            for (int i = 0; i < 200 && FakeMedia.entered.get() == 3; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(3, FakeMedia.entered.get());
        } finally {
            FakeMedia.gate.countDown();
        }
        waitFor(() -> EventBus.getDefault().getStickyEvent(AllFilesEvent.class) != null);
        // Runs any main-thread work posted along with the last event before the catalogue is
        // checked.
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[] {"a.jpg:3", "a.jpg:3"}, names(EventBus.getDefault().getStickyEvent(ImageListEvent.class).images));
        // A count of 1 for both the bucket and the group shows the single image was added once,
        // not once per activity instance.
        assertEquals(1, EventBus.getDefault().getStickyEvent(ImageBucketList.class).buckets.get(0).count);
        assertEquals(1, MediaCache.INSTANCE.getImageGroups().get(0).count);
    }
}
