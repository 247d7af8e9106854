/*
 * Tests the apps tab inside a bare AppCompatActivity, taking MediaViewModel from the activity so
 * the test reads the same instance the fragment uses. The list arrives either from the real fetch
 * registry, backed by packages installed in the shadow package manager, or from a sticky AppsEvent
 * posted before the fragment is added. Picking an app puts it in recentImages and unpicking it
 * puts it in favoriteImages; the tests also check select-all, paging by pageSize, and selections
 * pushed in through pendingItem. Sticky events are removed before each test, so one test's list
 * cannot feed the next.
 */
package app.apps.tasks;

import static app.TestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.filelist.event.AppsEvent;
import app.filelist.model.FileItem;
import app.filelist.viewmodel.MediaViewModel;
import app.media.fetch.FetchRegistry;
import app.media.fetch.FetchRegistryTest;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The apps tab hosted in a plain activity, fed by the catalogue fetch or by its AppsEvent. */
@RunWith(RobolectricTestRunner.class)
public class AppsFragmentTest {

    /**
     * Holds the apk files made by install; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AppCompatActivity activity;
    private MediaViewModel model;

    @Before
    public void clearBus() {
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Each of the 400 steps advances simulated time by 50 ms, about 20 s in all. The real 5 ms
     * sleep gives background threads time to post their results.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private AppsFragment host(int pageSize) throws InterruptedException {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = new ViewModelProvider(activity).get(MediaViewModel.class);
        AppsFragment fragment = new AppsFragment();
        // pageSize is set before commitNow, so the first page already uses it; commitNow attaches
        // the fragment at once, so its view exists when host returns.
        fragment.pageSize = pageSize;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void tap(RecyclerView list, int position) {
        // Rows are only bound after measure and layout; without that,
        // findViewHolderForAdapterPosition returns null. Idling afterwards delivers the work the
        // click posted.
        layout(list, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Item i has the path /data/app/appI/base.apk, so index and path match, e.g. index 99 is
     * app99.
     */
    private static ArrayList<FileItem> apps(int n) {
        ArrayList<FileItem> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            FileItem item = new FileItem();
            item.name = "App" + i;
            item.path = "/data/app/app" + i + "/base.apk";
            item.kind = "app";
            item.hasThumbnail = true;
            list.add(item);
        }
        return list;
    }

    private static List<String> paths(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem item : items) out.add(item.path);
        return out;
    }

    /**
     * Writes a 10-byte apk under the temp folder and registers the package twice: as installed,
     * with both source dirs pointing at the file, and as resolving the launcher MAIN intent.
     */
    private void install(Context context, String pkg, String label) throws Exception {
        File apk = new File(tmp.getRoot(), "data/app/" + pkg + "/base.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[10]);
        }
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.publicSourceDir = apk.getPath();
        ai.sourceDir = apk.getPath();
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

    @Test
    public void installedAppsAreListedAndAPickReachesTheSendScreen() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FetchRegistryTest.FakeMedia.class, "media");
        install(context, "com.example.notes", "Notes");
        install(context, "com.example.maps", "Maps");
        FetchRegistry.INSTANCE.startFetcher(context);
        // The fragment is hosted only once the fetch has left its sticky AppsEvent.
        waitFor(() -> EventBus.getDefault().getStickyEvent(AppsEvent.class) != null);

        AppsFragment fragment = host(40);
        waitFor(() -> fragment.displayedApps.size() == 2);
        View root = fragment.getView();
        // The header shows the count after two spaces.
        assertEquals("My Apps  (2)", ((TextView) root.findViewById(R.id.totalApps)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.topApRel).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.emptyLinAp).getVisibility());

        RecyclerView list = fragment.getRecyclerView();
        tap(list, 0);
        FileItem picked = fragment.displayedApps.get(0);
        // The first tap selects the row, and recentImages then holds exactly that one path.
        assertEquals(List.of(picked.path), paths(model.recentImages.getValue()));
        assertTrue(picked.selected && picked.isDirectory);
        assertTrue(picked.path.contains("/data/app/"));

        // A second tap on the same row unselects it, which moves the path into favoriteImages.
        tap(list, 0);
        assertTrue(fragment.selectedApps.isEmpty());
        assertEquals(List.of(picked.path), paths(model.favoriteImages.getValue()));
        assertFalse(picked.selected);
    }

    @Test
    public void selectAllThenUnselectAll() throws Exception {
        EventBus.getDefault().postSticky(new AppsEvent(apps(3)));
        AppsFragment fragment = host(40);
        waitFor(() -> fragment.displayedApps.size() == 3);

        // Select-all runs behind a progress dialog, so the checks wait until it closes; the
        // button's tag records which icon it shows.
        fragment.getSelectAll().performClick();
        waitFor(() -> !fragment.getProgressDialog().isShowing());
        assertEquals(3, model.recentImages.getValue().size());
        assertEquals(3, fragment.selectedApps.size());
        assertEquals(R.drawable.locselected_ico, fragment.getSelectAll().getTag());

        // With every app picked, the same button now unselects all of them, and all three land in
        // favoriteImages.
        fragment.getSelectAll().performClick();
        waitFor(() -> !fragment.getProgressDialog().isShowing());
        assertEquals(3, model.favoriteImages.getValue().size());
        assertTrue(fragment.selectedApps.isEmpty());
        for (FileItem app : fragment.allApps) assertFalse(app.selected);
        assertEquals(R.drawable.locunselected_ico, fragment.getSelectAll().getTag());
    }

    @Test
    public void scrollingPagesInEveryAppAndDropsThePlaceholder() throws Exception {
        EventBus.getDefault().postSticky(new AppsEvent(apps(100)));
        AppsFragment fragment = host(40);
        // With 100 apps and a page size of 40, only the first page is shown.
        waitFor(() -> fragment.displayedApps.size() == 40);
        // Extra simulated time without scrolling must not load a second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a full first page loads nothing more", 40, fragment.displayedApps.size());
        RecyclerView list = fragment.getRecyclerView();
        // Each round scrolls to the last shown row and lays out, which loads the next page (40,
        // 80, 100); waiting for isLoading to clear ensures the last page has finished.
        waitFor(() -> {
            list.scrollToPosition(fragment.displayedApps.size() - 1);
            layout(list, 1080, 4000);
            return fragment.displayedApps.size() == 100 && !fragment.isLoading;
        });
        // Paging keeps the order of the full list.
        assertEquals(paths(fragment.allApps), paths(fragment.displayedApps));
        assertEquals(100, list.getAdapter().getItemCount());
    }

    @Test
    public void searchPickOfAnAppIsMirroredInTheTabEvenBeyondTheShownPage() throws Exception {
        EventBus.getDefault().postSticky(new AppsEvent(apps(100)));
        AppsFragment fragment = host(40);
        waitFor(() -> fragment.displayedApps.size() == 40);

        FileItem far = new FileItem();
        far.path = "/data/app/app99/base.apk";
        far.selected = true;
        // app99 lies beyond the shown page, yet allApps is marked before the looper runs;
        // recentImages is only checked after idling.
        model.pendingItem.setValue(far);
        assertTrue(fragment.allApps.get(99).selected);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(far.path), paths(model.recentImages.getValue()));

        FileItem shown = new FileItem();
        shown.path = "/data/app/app1/base.apk";
        shown.selected = true;
        // The same object is posted picked and then unpicked, so app1 ends up unselected and
        // selectedApps still holds only app99.
        model.pendingItem.setValue(shown);
        shown.selected = false;
        model.pendingItem.setValue(shown);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.displayedApps.get(1).selected);
        assertEquals(List.of(far.path), paths(fragment.selectedApps));

        FileItem other = new FileItem();
        other.path = "/sdcard/x.pdf";
        other.selected = true;
        // A path that matches no app leaves the selection unchanged.
        model.pendingItem.setValue(other);
        assertEquals(1, fragment.selectedApps.size());
    }
}
