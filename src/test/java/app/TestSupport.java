package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.filelist.model.FileItem;
import app.viewmodel.sender.SenderRepository;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Helpers that the Robolectric tests share. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper in 300 ms steps until done holds, for up to 20 s of real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper in 300 ms steps until done holds, for up to a thousand steps. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The child of the activity's first fragment that has the given class. */
    public static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The first fragment of the given class at any depth below the manager. */
    public static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** FileProvider keeps the storage roots of the first test for the whole run: read them afresh. */
    public static void clearFileProviderCache() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** Empties the receiver's folder and the sent record, as the history tests start and end. */
    public static void clearHistory(Application application) {
        File[] old = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lokuSHAREALL").listFiles();
        if (old != null) for (File f : old) f.delete();
        List<FileItem> sent = new SenderRepository(application).loadAll().getValue();
        if (sent != null) for (FileItem item : sent) SenderRepository.removeSent(item.path);
    }

    /** A received file of the given size in the receiver's folder. */
    public static File received(String name, int bytes) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lokuSHAREALL");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    /** A received file (2 KB) in the receiver's folder, listed in the media stand-in's paths. */
    public static File received(String name, List<String> media) throws Exception {
        File f = received(name, 2048);
        media.add(f.getPath());
        return f;
    }

    /** Measures and lays out a view at the given size, so that a list binds its rows. */
    public static <T extends View> T layout(T view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        return view;
    }
}
