/*
 * Drives the app's screens in Robolectric: the splash, terms, permission and main activities,
 * their dialogs and buttons, the splash interstitial and the crash handler. Each test builds
 * activities with Robolectric.buildActivity and checks the next activity started, read through
 * started() or the shadow's next started intent. grant() and acceptTerms() set the two
 * preconditions the flow checks: runtime permissions and the "firstTimeInside" preference. idle()
 * advances the main looper so posts delayed by up to 5 s run. SplashInterstitial.ad is static and
 * is cleared after each test.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities;

import static app.TestSupport.clearFileProviderCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;
import app.ads.SplashInterstitial;
import app.media.fetch.FetchRegistry;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.LocApplication;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import java.io.File;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Permissions granted and preferences written on this application are seen by every activity
     * the test builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void clearAds() {
        // A leftover ad would make the next test's splash show an interstitial instead of moving
        // on.
        SplashInterstitial.ad = null;
    }

    private void grant() {
        // Grants every entry of LocPermission.PERMISSIONS at once.
        shadowOf(app).grantPermissions(LocPermission.PERMISSIONS);
    }

    private void acceptTerms() {
        // Writes the same key the terms screen sets on accept, in preferences named after the
        // package.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("firstTimeInside", true).apply();
    }

    /**
     * Returns null when nothing was started or the intent names no component. Each call consumes
     * the intent it reads, so a later call sees the next start.
     */
    private static Class<?> started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : classOf(next);
    }

    /**
     * Fails the test with an AssertionError when the class is not on the classpath, instead of
     * returning null.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task posted with a delay of up to 5 s, such as the splash's delayed launch of
        // the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /**
     * Sets both preconditions first, then creates, starts and resumes the main screen.
     */
    private LocMainActivity main() {
        acceptTerms();
        grant();
        return Robolectric.buildActivity(LocMainActivity.class).setup().get();
    }

    @Test
    public void firstStartGoesThroughTermsAndPermissionsToTheMainScreen() {
        LocSplash splash = Robolectric.buildActivity(LocSplash.class).setup().get();
        // With terms not yet accepted, the splash opens the terms screen.
        assertEquals(LocTermsConditions.class, started(splash));

        LocTermsConditions terms = Robolectric.buildActivity(LocTermsConditions.class).setup().get();
        terms.findViewById(R.id.acceptTerms).performClick();
        assertTrue(terms.prefs.getBoolean("firstTimeInside", false));
        assertEquals(LocPermission.class, started(terms));
        assertTrue(terms.isFinishing());

        LocPermission permission = Robolectric.buildActivity(LocPermission.class).setup().get();
        permission.findViewById(R.id.allowPermission).performClick();
        // The permission request uses code 1, and the result below is fed back with the same code.
        assertEquals(1, shadowOf(permission).getLastRequestedPermission().requestCode);
        grant();
        // Four results of 0 (PERMISSION_GRANTED) match the four requested permissions.
        permission.onRequestPermissionsResult(1, LocPermission.PERMISSIONS, new int[] {0, 0, 0, 0});
        assertEquals(LocSplash.class, started(permission));

        // second start: straight through the splash to the main screen
        LocSplash again = Robolectric.buildActivity(LocSplash.class).setup().get();
        // The splash starts nothing at once; the main screen opens only after the looper idles.
        assertNull(started(again));
        idle();
        assertEquals(LocMainActivity.class, started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void acceptingTermsWithPermissionsGrantedSkipsThePermissionScreen() {
        grant();
        LocTermsConditions terms = Robolectric.buildActivity(LocTermsConditions.class).setup().get();
        terms.findViewById(R.id.acceptTerms).performClick();
        assertEquals(LocSplash.class, started(terms));
        // The accept button is disabled after the first click.
        assertFalse(terms.findViewById(R.id.acceptTerms).isEnabled());
    }

    @Test
    public void refusedPermissionsOfferTheAppSettings() {
        LocPermission permission = Robolectric.buildActivity(LocPermission.class).setup().get();
        // Location granted, storage refused: the app still needs storage, on every version.
        shadowOf(app).grantPermissions(LocPermission.PERMISSIONS[0], LocPermission.PERMISSIONS[1]);
        // -1 is PERMISSION_DENIED for the last two entries, so the settings dialog is shown
        // instead of a next screen.
        permission.onRequestPermissionsResult(1, LocPermission.PERMISSIONS, new int[] {0, 0, -1, -1});
        assertNull(started(permission));
        assertTrue(permission.permissionDialog.isShowing());
        permission.permissionDialog.findViewById(R.id.openSettings).performClick();
        Intent settings = shadowOf(permission).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent targets this package through a "package:" URI.
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        assertFalse(permission.permissionDialog.isShowing());
    }

    @Test
    public void splashShowsALoadedInterstitialAndOpensTheMainScreenWhenItCloses() {
        acceptTerms();
        grant();
        FakeInterstitial ad = new FakeInterstitial();
        SplashInterstitial.ad = ad;
        LocSplash splash = Robolectric.buildActivity(LocSplash.class).setup().get();
        idle();
        // A ready ad is shown on the splash, and the main screen waits for its dismissal.
        assertEquals(splash, ad.shownOn);
        assertNull(started(splash));
        // The stored callback lets the test fire the dismissal the ad would report.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(LocMainActivity.class, started(splash));
        // The ad is dropped after use.
        assertNull(SplashInterstitial.ad);
    }

    @Test
    public void apkShareOffersTheCopiedApkToBluetooth() throws Exception {
        // the provider's roots are read afresh for this test's storage
        clearFileProviderCache();
        LocMainActivity main = main();
        // The apk copy is written off the main thread; this polls up to 100 times, 50 ms apart.
        for (int i = 0; i < 100 && !main.getApkFile().exists(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(new File(main.getFilesDir(), "apkShareAll/ShareAll.apk"), main.getApkFile());
        main.findViewById(R.id.bluetoothTransfer).performClick();
        // The button is disabled after one click.
        assertFalse(main.findViewById(R.id.bluetoothTransfer).isEnabled());
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.android.bluetooth", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is offered through the app's file provider authority, the package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", stream.getAuthority());

        // With the copy gone, the click shows a toast instead of starting a share.
        assertTrue(main.getApkFile().delete());
        main.onResume();
        main.findViewById(R.id.bluetoothTransfer).performClick();
        assertEquals("Close and reopen this app and try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpenTheirPages() {
        LocMainActivity main = main();
        main.findViewById(R.id.updateApp).performClick();
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        main.findViewById(R.id.promoSecond).performClick();
        assertEquals(Uri.parse(main.getString(R.string.promo_link_second)), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void privacyTextIsReadFromTheAssets() throws Exception {
        LocMainActivity main = main();
        TextView text = main.findViewById(R.id.privacyText);
        // The text loads off the main thread; this polls up to 50 times, 50 ms apart, idling the
        // looper.
        for (int i = 0; i < 50 && text.getText().length() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String shown = text.getText().toString();
        assertTrue(shown, shown.startsWith("Privacy Policy"));
        // The policy HTML is rendered, so no raw tags reach the view.
        assertFalse(shown, shown.contains("<p>"));
    }

    @Test
    public void locationOffShowsAPromptThatOpensTheLocationSettings() {
        LocMainActivity main = main();
        LocationManager manager = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as off only when both the GPS and network providers are disabled.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(main.isLocationEnabled());
        AlertDialog dialog = main.locationDialog;
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The settings screen is opened for a result with request code 10.
        assertEquals(10, shadowOf(main).getNextStartedActivityForResult().requestCode);

        // One enabled provider is enough for location to count as on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(main.isLocationEnabled());
    }

    @Test
    public void mainScreenDialogsDoWhatTheirButtonsSay() {
        LocMainActivity main = main();
        main.showWifiDialog();
        main.wifiDialog.findViewById(R.id.wifiSettings).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertFalse(main.wifiDialog.isShowing());

        shadowOf(app).denyPermissions(LocPermission.PERMISSIONS);
        // All four results are denied, which brings up the retry dialog.
        main.onRequestPermissionsResult(1, LocPermission.PERMISSIONS, new int[] {-1, -1, -1, -1});
        main.alertDialog.findViewById(R.id.retryPermission).performClick();
        assertFalse(main.alertDialog.isShowing());
        // Retry closes the dialog and asks for the permissions again.
        assertNotNull(shadowOf(main).getLastRequestedPermission());

        // Back press opens the exit dialog; cancel closes it and keeps the activity.
        main.onBackPressed();
        assertTrue(main.secondDialog.isShowing());
        main.secondDialog.findViewById(R.id.exitCancel).performClick();
        assertFalse(main.secondDialog.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void afterATransferBackAsksOnceForARating() {
        LocMainActivity main = main();
        // After a transfer, back press brings up the rating dialog instead of the exit dialog.
        main.getSharedPref().edit().putBoolean("sendRecClick", true).apply();
        main.onBackPressed();
        TextView feedback = main.rateDialog.findViewById(R.id.rateFeedback);
        MaterialRatingBar stars = main.rateDialog.findViewById(R.id.ratingBar);
        // With no stars set, the feedback click opens nothing, records rateUsClicked and closes
        // the dialog.
        feedback.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSharedPref().getBoolean("rateUsClicked", false));
        assertFalse(main.rateDialog.isShowing());

        // The flag is cleared so the dialog shows once more for the star cases.
        main.getSharedPref().edit().putBoolean("rateUsClicked", false).apply();
        main.onBackPressed();
        feedback = main.rateDialog.findViewById(R.id.rateFeedback);
        stars = main.rateDialog.findViewById(R.id.ratingBar);
        // Five stars turn the button into "Rate Us" and open the store page. Three stars open a
        // mailto address instead.
        stars.setRating(5);
        assertEquals("Rate Us", feedback.getText().toString());
        feedback.performClick();
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), shadowOf(main).getNextStartedActivity().getData());
        stars.setRating(3);
        feedback.performClick();
        assertEquals("mailto", shadowOf(main).getNextStartedActivity().getData().getScheme());

        // After the rating, back press shows the exit dialog.
        main.onBackPressed();
        assertTrue(main.secondDialog.isShowing());
    }

    @Test
    public void aCrashStopsTheFetchAndReachesThePlatformHandler() throws Exception {
        // The platform handler is saved and restored in finally, since the default handler is
        // global to the JVM.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] seen = new Throwable[1];
        try {
            // Installed before LocApplication.onCreate, so the handler the application installs
            // can pass the crash on to this one.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> seen[0] = throwable);
            new LocApplication().onCreate();
            FetchRegistry.INSTANCE.startFetcher(app);
            // Waits up to 100 rounds of 50 ms for audio to finish, so the status change below
            // comes from the crash.
            for (int i = 0; i < 100 && !FetchRegistry.INSTANCE.getAudStatus().equals("done"); i++) {
                Thread.sleep(50);
                idle();
            }
            RuntimeException crash = new RuntimeException("crash");
            // Calls whatever default handler the application installed, then checks that it
            // stopped the fetch and handed the throwable on.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(crash, seen[0]);
            assertEquals("stop", FetchRegistry.INSTANCE.getAudStatus());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    /** An interstitial that is ready to show; it records where it is shown and its callback. */
    static final class FakeInterstitial extends InterstitialAd {
        /**
         * Set when show is called, so the test can check which activity the ad appeared on.
         */
        Activity shownOn;
        /**
         * Kept so the test can call onAdDismissedFullScreenContent.
         */
        FullScreenContentCallback callback;

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }
    }
}
