/*
 * Drives the app under Robolectric from its splash activity, printing the visible texts of each
 * screen it reaches and of any dialog left showing, with clickable ones marked by their id name.
 * The taps property is a queue that is read one entry per step, but only when no activity start is
 * pending: "restart" relaunches the splash, "grant" answers the last permission request, and any
 * other entry names a view to click. A run ends after 40 steps, or once nothing is pending and the
 * queue is empty. After each launch or tap the main looper is idled, so that posted and delayed
 * work settles before anything is printed.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocSplash;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: does the host's part under Robolectric. It launches the launcher activity, follows each activity
 * that is started and prints what each screen shows. -Dtaps=a,b,... taps the views with those ids, in order, as
 * they appear; "grant" answers a permission request with yes, "restart" starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        // split on an unset property gives a single empty string, and "a,,b" gives an empty middle
        // entry; dropping empties makes both cases behave as if those entries were absent.
        taps.removeIf(String::isEmpty);
        Activity activity = launch(new Intent().setClassName("com.fenlalia.parralel.share.data.filetransfer.sharing.free", LocSplash.class.getName()));
        // The cap stops activities that keep starting one another; printing an implicit intent
        // also uses up a step.
        for (int step = 0; step < 40 && activity != null; step++) {
            ShadowActivity shadow = shadowOf(activity);
            // Taking the intent removes it from the shadow's queue, so each started activity is
            // handled once.
            Intent next = shadow.getNextStartedActivity();
            // An intent with no component has no class to build, so it is only printed and the
            // current activity stays in charge.
            if (next != null && next.getComponent() == null) {
                System.out.println("-> " + next);
                continue;
            }
            if (next != null) {
                activity = launch(next);
                continue;
            }
            if (taps.isEmpty()) break;
            String tap = taps.poll();
            if (tap.equals("restart")) {
                System.out.println("> restart");
                // The old activity is left as it was; only the new splash instance is driven from
                // here on.
                activity = launch(new Intent(activity, LocSplash.class));
                continue;
            }
            if (tap.equals("grant")) {
                shadowOf(activity.getApplication()).grantPermissions(LocPermission.PERMISSIONS);
                // "grant" only works after the activity has made a permission request; the grant
                // above makes later permission checks pass, and the result below hands every
                // requested permission back as granted.
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                System.out.println("> grant " + Arrays.toString(request.requestedPermissions));
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            } else {
                System.out.println("> tap " + tap);
                // The entry must be an id resource name whose view is on screen.
                int id = activity.getResources().getIdentifier(tap, "id", activity.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                // A showing dialog takes priority when it holds the id; otherwise the activity's
                // own view is clicked.
                View view = dialog != null && dialog.isShowing() && dialog.findViewById(id) != null ? dialog.findViewById(id) : activity.findViewById(id);
                view.performClick();
            }
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), activity);
            }
        }
    }

    /**
     * setup() takes the activity through create, start and resume before the looper runs and the
     * screen is printed.
     */
    private static Activity launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        print(activity);
        return activity;
    }

    private static void idle() {
        // Moves simulated time forward 5 s, so delayed posts that fall due in that window also
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (!activity.isFinishing()) print(activity.getWindow().getDecorView(), activity);
    }

    private static void print(View view, Activity activity) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A view without an id prints as "[]" when it is clickable.
            String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
            System.out.println((view.isClickable() || view.hasOnClickListeners() ? "  [" + id + "] " : "  ") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), activity);
        }
    }
}
