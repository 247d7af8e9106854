package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory;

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
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private LocHistoryActivity history() {
        return Robolectric.buildActivity(LocHistoryActivity.class).setup().get();
    }

    @Test
    public void historyButtonOpensTheHistoryAndBackLeavesIt() {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("firstTimeInside", true).apply();
        shadowOf(app).grantPermissions(LocPermission.PERMISSIONS);
        LocMainActivity main = Robolectric.buildActivity(LocMainActivity.class).setup().get();
        main.findViewById(R.id.historyButton).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocHistoryActivity.class.getName(), next.getComponent().getClassName());

        LocHistoryActivity history = history();
        history.findViewById(R.id.historyBack).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void aTrueBackFlagLeavesTheScreenAndIsReset() {
        LocHistoryActivity history = history();
        history.viewModel.setShowVideoPanel(true);
        idle();
        assertTrue(history.isFinishing());
        assertEquals(Boolean.FALSE, history.viewModel.showVideoPanel.getValue());
    }
}
