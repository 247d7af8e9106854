/*
 * Robolectric tests for the receive side. They open the scan and hotspot screens and feed them
 * Wi-Fi Direct connection broadcasts or a hotspot callback. They then write raw header-plus-bytes
 * streams to the TCP server on loopback port 8888 and check the saved files and the local
 * broadcasts the receiver sends. `listen` registers one local receiver for the four transfer
 * actions, so `send` can block until `ends` counts one more finished file. `close` destroys opened
 * activities, stops every server and waits for its thread, which leaves port 8888 free for the
 * next test.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locReceiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.MacAddress;
import android.net.NetworkInfo;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.receiver.ui.FileReceiveHandler;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocMainActivity;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locActivities.LocPermission;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocReceiveHotspot;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiP2pManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = P2pShadow.class)
public class ReceiveTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every intent the local receiver gets, in arrival order; `ends` and `last` scan this list,
     * and some tests index it from the start or end.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    /**
     * Controllers of activities opened through `open`, so `close` can take each one through pause,
     * stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Every handler whose server `close` must stop, including handlers owned by the screens under
     * test, which tests add themselves.
     */
    private final List<FileReceiveHandler> handlers = new ArrayList<>();
    /**
     * Folder the handlers save into; tests read received files back from here by the header's
     * imageName.
     */
    private final File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "lokuSHAREALL");

    @Before
    public void listen() {
        // The counter is static on the shadow, so it is zeroed before each test; otherwise the
        // discovery check would pass on an earlier test's calls.
        P2pShadow.discoveries = 0;
        IntentFilter filter = new IntentFilter();
        // started and progress mark a file in flight; done and already-received are the two
        // endings `ends` counts.
        for (String action : new String[] {"recFileStarted", "recFileProgress", "recFileDone", "recAlreadyFile"}) filter.addAction(action);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
        // Wi-Fi and location start enabled; the guide tests switch Wi-Fi off themselves before or
        // after opening a screen.
        wifi().setWifiEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    @After
    public void close() throws InterruptedException {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        for (FileReceiveHandler h : handlers) {
            // Stops the server, then waits at most 2 s for its thread so the port is released; the
            // null checks cover a group client, which never starts a server.
            h.stopServer();
            if (h.mServer != null && h.mServer.daemon != null) h.mServer.daemon.join(2000);
        }
        // Static flag reset so the next test's scan screen does not start with the previous test's
        // value.
        LocReceiverScan.resumed = false;
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup() takes the activity through create, start and resume, so views and receivers
        // exist when the test continues.
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        opened.add(c);
        return c.get();
    }

    private FileReceiveHandler receiver(Activity activity) {
        FileReceiveHandler handler = new FileReceiveHandler();
        handlers.add(handler);
        // Starts the server on port 8888, saving into `saveDir`.
        handler.startReceiver(activity, saveDir.getPath(), activity);
        return handler;
    }

    /**
     * CRLF-separated key:value lines with fileReadSize fixed at 0 and totalFilesSize equal to this
     * one file's size. The blank line that ends the header is left to the caller, so a test can
     * leave it off.
     */
    private static String header(String name, String path, long size, int number, int files) {
        return "imageName:" + name + "\r\nfileNumber:" + number + "\r\nimagePath:" + path + "\r\nfileReadSize:0\r\nfileSize:" + size
                + "\r\nisFileApp:false\r\ndeviceName:Pixel\r\ntotalFilesSize:" + size + "\r\ntotalNumberFiles:" + files + "\r\n";
    }

    /** One connection to the receiver: the bytes, then end of stream; waits for the file's last broadcast. */
    private void send(String head, byte[] data) throws Exception {
        // Count of endings before this connection; the wait below stops once it grows by one.
        int before = ends();
        // Closing the socket at the end of the try block gives the server end of stream after the
        // body.
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 8888)) {
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(data);
            out.flush();
        }
        // Polls up to 250 × 20 ms = 5 s, idling the main looper each round so the receiver's local
        // broadcasts are delivered into `broadcasts`.
        for (int i = 0; i < 250 && ends() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int ends() {
        int n = 0;
        // Counts recFileDone and recAlreadyFile, i.e. any action other than started and progress.
        for (Intent i : broadcasts) if (!i.getAction().equals("recFileStarted") && !i.getAction().equals("recFileProgress")) n++;
        return n;
    }

    private Intent last(String action) {
        Intent found = null;
        // Keeps overwriting, so the result is the latest intent with that action, or null if none
        // came.
        for (Intent i : broadcasts) if (i.getAction().equals(action)) found = i;
        return found;
    }

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        // i*31 cut to a byte gives a repeating, non-constant pattern (i=9 → 279 → byte 23), so a
        // dropped or reordered chunk fails the array comparison.
        for (int i = 0; i < n; i++) b[i] = (byte) (i * 31);
        return b;
    }

    @Test
    public void receiveCardOpensTheWifiDirectScreen() {
        // With every permission granted, the receive card goes straight to the scan screen.
        shadowOf(app).grantPermissions(LocPermission.PERMISSIONS);
        LocMainActivity main = open(LocMainActivity.class);
        main.findViewById(R.id.receiverButton).performClick();
        assertEquals(LocReceiverScan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The card stays disabled after one tap, so a second tap cannot start the screen twice.
        assertFalse(main.findViewById(R.id.receiverButton).isEnabled());
    }

    @Test
    public void groupOwnerReceivesAFileOverPort8888AndShowsIt() throws Exception {
        LocReceiverScan scan = open(LocReceiverScan.class);
        // Opening the scan screen must already have asked the P2P manager to discover peers.
        assertTrue(P2pShadow.discoveries > 0);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.wifiRecClockLin).getVisibility());

        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = true;
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        ((ShadowWifiP2pManager) shadowOf(scan.p2pManager)).setConnectionInfo(scan.p2pReceiver.channel, info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 13, 0, true, NetworkInfo.State.CONNECTED);
        // A connected network info in the connection-changed broadcast makes the screen fetch the
        // info above; as group owner it switches to the transfer list and starts accepting on port
        // 8888.
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, scan.findViewById(R.id.receiverTopRel).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.receiverListShow).getVisibility());

        // The screen's own handler is added so `close` stops its server.
        handlers.add(scan.scanner);
        byte[] data = bytes(200_000);
        // 200,000 bytes, large enough to arrive in several reads and produce several progress
        // broadcasts.
        send(header("photo.jpg", "/storage/emulated/0/DCIM/photo.jpg", data.length, 0, 1) + "\r\n", data);
        File saved = new File(saveDir, "photo.jpg");
        assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
        assertEquals("recFileStarted", broadcasts.get(0).getAction());
        assertEquals("photo.jpg", broadcasts.get(0).getStringExtra("imageName"));
        assertEquals(saved.getAbsolutePath(), last("recFileDone").getStringExtra("filePath"));
        // the last progress from the read loop counts every byte, the first chunk included
        List<Long> progress = new ArrayList<>();
        for (Intent i : broadcasts) if (i.getAction().equals("recFileProgress")) progress.add(i.getLongExtra("singleFileProgress", -1));
        // Indexes size()-2, so at least two progress broadcasts must have arrived.
        assertEquals(data.length, (long) progress.get(progress.size() - 2));
        assertEquals(100, ((ProgressBar) scan.findViewById(R.id.recProgressBar)).getProgress());
        assertTrue(((TextView) scan.findViewById(R.id.receivingFileText)).getText().toString().contains("photo.jpg"));
        // The success dialog shows once the single announced file (totalNumberFiles 1) is done.
        assertTrue(scan.successDialog.isShowing());
    }

    @Test
    public void hotspotCredentialsBecomeAQrCodeAndTheReceiverStarts() throws Exception {
        LocReceiveHotspot hotspot = open(LocReceiveHotspot.class);
        SoftApConfiguration config = new SoftApConfiguration.Builder().setSsid("DIRECT-ab-Phone")
                .setPassphrase("secret123", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK)
                .setBssid(MacAddress.fromString("02:11:22:33:44:55"))
                .setMacRandomizationSetting(SoftApConfiguration.RANDOMIZATION_NONE).build();
        // The reservation is built on the shadowed WifiManager and carries the configuration above
        // into the screen's callback.
        hotspot.hotspotCallback.onStarted(wifi().new LocalOnlyHotspotReservation(config));
        // Polls for up to 5 s until the barcode image becomes visible.
        for (int i = 0; i < 250 && hotspot.findViewById(R.id.barcodeImage).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, hotspot.findViewById(R.id.receiveHotProgress).getVisibility());
        Bitmap qr = hotspot.hotspotReceiver.bitmap;
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Reads the bitmap's pixels back through the QR decoder and compares the text it yields,
        // exactly as written, to the expected string.
        String payload = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("DIRECT-ab-Phone|LUKO|secret123|LukoMac|02:11:22:33:44:55", payload);

        // The hotspot screen's handler is registered so `close` stops its server.
        handlers.add(hotspot.getDataReceiverClass());
        // The path is a content URI; the file is still saved under the header's imageName.
        send(header("notes.txt", "content://media/external/file/42", 5, 0, 1) + "\r\n", "hello".getBytes(StandardCharsets.UTF_8));
        assertEquals("hello", new String(Files.readAllBytes(new File(saveDir, "notes.txt").toPath()), StandardCharsets.UTF_8));
        // The receive list becomes visible after the first file arrives.
        assertEquals(View.VISIBLE, hotspot.findViewById(R.id.receiverListShow).getVisibility());
    }

    @Test
    public void emptyOrUnterminatedStreamsDoNotStopTheServer() throws Exception {
        Activity activity = open(Activity.class);
        // A bare activity hosts the handler, so only the server is under test here.
        receiver(activity);
        // an empty connection: a toast on the UI thread, and the server keeps accepting
        new Socket(InetAddress.getLoopbackAddress(), 8888).close();
        // Polls up to 5 s for the toast posted to the main thread.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Memory Full...Not Enough Space Available", ShadowToast.getTextOfLatestToast());
        // a header with no blank line after it: the file is made, empty, and reported done
        send(header("empty.bin", "/sdcard/empty.bin", 0, 0, 1), new byte[0]);
        assertEquals("recFileDone", broadcasts.get(broadcasts.size() - 1).getAction());
        assertEquals(0, new File(saveDir, "empty.bin").length());
    }

    @Test
    public void aFileReceivedBeforeIsNotWrittenAgain() throws Exception {
        Activity activity = open(Activity.class);
        receiver(activity);
        // the sender's path is a content URI whose last segment is not the file's name
        String head = header("song.mp3", "content://media/external/audio/7", 3, 0, 2) + "\r\n";
        // Identical header twice, with different bodies.
        send(head, new byte[] {1, 2, 3});
        send(head, new byte[] {9, 9, 9});
        // The second copy is reported as already received rather than done, and the first file's
        // bytes stay on disk.
        assertEquals("recAlreadyFile", broadcasts.get(broadcasts.size() - 1).getAction());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(saveDir, "song.mp3").toPath()));
    }

    @Test
    public void aFileCutOffMidwayIsNotKeptAndComesWholeOnTheNextTry() throws Exception {
        Activity activity = open(Activity.class);
        receiver(activity);
        // The header announces 200,000 bytes, but only 1,000 are sent on this first connection.
        String head = header("clip.mp4", "/sdcard/clip.mp4", 200000, 0, 1) + "\r\n";
        int before = ends();
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 8888)) {
            OutputStream out = socket.getOutputStream();
            out.write(head.getBytes(StandardCharsets.UTF_8));
            out.write(bytes(1000));
            out.flush();
            // Waits until the server has reported the file started, so the drop happens mid-read.
            for (int i = 0; i < 250 && last("recFileStarted") == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The connection drops: the sender's side resets it.
            socket.setSoLinger(true, 0);
        }
        // Waits for the server to end this file; which ending it broadcasts is not checked.
        for (int i = 0; i < 250 && ends() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The partial file is deleted rather than kept.
        assertFalse(new File(saveDir, "clip.mp4").exists());
        // The same header on a fresh connection delivers the whole file.
        send(head, bytes(200000));
        assertArrayEquals(bytes(200000), Files.readAllBytes(new File(saveDir, "clip.mp4").toPath()));
    }

    @Test
    public void startingTheReceiverAgainReplacesTheServer() throws Exception {
        Activity activity = open(Activity.class);
        FileReceiveHandler handler = receiver(activity);
        // A second start on the same handler; the transfer below shows the server still accepts.
        handler.startReceiver(activity, saveDir.getPath(), activity);
        send(header("a.txt", "/sdcard/a.txt", 1, 0, 1) + "\r\n", new byte[] {7});
        assertTrue(new File(saveDir, "a.txt").exists());
        handler.stopServer();
        handler.mServer.daemon.join(2000);
        // Binding port 8888 again succeeds only if the stopped server released it, so this fails
        // the test with an exception otherwise.
        new ServerSocket(8888).close();
    }

    @Test
    public void aGroupClientStartsNoReceiver() {
        LocReceiverScan scan = open(LocReceiverScan.class);
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        // isGroupOwner stays false, so this device is a group client.
        info.groupOwnerAddress = InetAddress.getLoopbackAddress();
        ((ShadowWifiP2pManager) shadowOf(scan.p2pManager)).setConnectionInfo(scan.p2pReceiver.channel, info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 13, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(info, scan.groupInfo);
        assertEquals(View.VISIBLE, scan.findViewById(R.id.receiverTopRel).getVisibility());
        // As a client the screen keeps its scan view and never creates a server.
        assertEquals(null, scan.scanner.mServer);
    }

    @Test
    public void theGuideWaitsWhileSettingsAreOpenAndMovesOnAfter() {
        // Wi-Fi off before opening, so the other-way button brings up the Wi-Fi dialog.
        wifi().setWifiEnabled(false);
        LocReceiverScan scan = open(LocReceiverScan.class);
        scan.findViewById(R.id.otherHotWay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.wifiDialog.isShowing());
        assertEquals(View.VISIBLE, scan.onWifiRel.getVisibility());
        scan.turnWifiOn.performClick();
        // Settings are opened for a result, which is what the screen waits on.
        Intent settings = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.WIFI_SETTINGS", settings.getAction());
        // Wi-Fi turned on in the settings: nothing moves while they are open
        wifi().setWifiEnabled(true);
        // Eleven seconds pass with Wi-Fi already on, yet the screen neither moves on nor finishes
        // while settings are open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertFalse(scan.isFinishing());
        // Returning from settings lets it move to the hotspot screen within a second and close its
        // dialog.
        shadowOf(scan).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(LocReceiveHotspot.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scan.isFinishing());
        assertFalse(scan.wifiDialog.isShowing());
    }

    @Test
    public void theHotspotGuideWaitsWhileSettingsAreOpenAndMovesOnAfter() {
        LocReceiveHotspot hotspot = open(LocReceiveHotspot.class);
        // Wi-Fi goes off after the screen opens, so the dialog's check runs on the current state,
        // not the start-up one.
        wifi().setWifiEnabled(false);
        hotspot.findViewById(R.id.otherWifiWay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hotspot.wifiDialog.isShowing());
        assertEquals(View.VISIBLE, hotspot.onWifiRel.getVisibility());
        hotspot.turnWifiOn.performClick();
        Intent settings = shadowOf(hotspot).getNextStartedActivityForResult().intent;
        wifi().setWifiEnabled(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertFalse(hotspot.isFinishing());
        shadowOf(hotspot).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // From the hotspot screen the guide leads back to the scan screen.
        assertEquals(LocReceiverScan.class.getName(), shadowOf(hotspot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hotspot.isFinishing());
    }
}
