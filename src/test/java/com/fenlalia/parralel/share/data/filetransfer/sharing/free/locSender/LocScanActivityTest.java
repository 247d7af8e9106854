/*
 * Robolectric tests for the sender's scan screen. The selection arrives as a sticky EventBus list,
 * and peers are handed straight to the screen's peer listener. Connection info goes through a
 * `WifiDirectReceiver` while `FileSendManagerTest.receiveOne` plays the receiving phone and
 * captures the header and body sent. Other tests cover the scan timeout and the hotspot way, which
 * needs Wi-Fi, location and camera. After each test the sticky events and the static
 * `allFilesDone` flag are reset, so no selection or finished flag carries over.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.filelist.FileInfo;
import app.filetransfer.sender.FileSendManager;
import app.filetransfer.sender.FileSendManagerTest;
import app.filetransfer.sender.WifiDirectReceiver;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot.LocSendHotspot;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocScanActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        // The screen reads its selection from a sticky event, so one left behind would become the
        // next test's selection.
        EventBus.getDefault().removeAllStickyEvents();
        FileSendManager.allFilesDone = false;
    }

    /**
     * Device addresses end in the list index, so more than ten names would repeat the same ending
     * digit pattern.
     */
    private static WifiP2pDeviceList peers(String... names) {
        ArrayList<WifiP2pDevice> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            WifiP2pDevice d = new WifiP2pDevice();
            d.deviceName = names[i];
            d.deviceAddress = "02:00:00:00:00:0" + i;
            list.add(d);
        }
        // The device list has no public constructor taking devices; it is built reflectively from
        // an ArrayList.
        return ReflectionHelpers.callConstructor(WifiP2pDeviceList.class, ClassParameter.from(ArrayList.class, list));
    }

    private static boolean shown(LocScanActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * size and totalSize are both the file's length: a one-file selection whose only entry carries
     * the total. A missing file gives 0 for both.
     */
    private static ArrayList<FileInfo> selectionOf(File f) {
        FileInfo info = new FileInfo();
        info.setName(f.getName());
        info.setPath(f.getAbsolutePath());
        info.size = f.length();
        info.totalSize = f.length();
        ArrayList<FileInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    @Test
    public void listsPeersConnectsToTheTappedOneAndSendsToTheGroupOwner() throws Exception {
        File f = tmp.newFile("song.mp3");
        Files.write(f.toPath(), "mp3 bytes".getBytes(StandardCharsets.UTF_8));
        // Posted before the activity is built so it finds the selection when it is created.
        EventBus.getDefault().postSticky(selectionOf(f));
        LocScanActivity a = Robolectric.buildActivity(LocScanActivity.class).setup().get();
        assertEquals(1, a.selectedItems.size());
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        // Three peers fill rows one to three and leave row four hidden.
        a.mPeerListListener.onPeersAvailable(peers("Anna", "Ben", "Cleo"));
        assertTrue(shown(a, R.id.userThreeLin));
        assertFalse(shown(a, R.id.userFourLin));
        assertEquals("Ben", ((TextView) a.findViewById(R.id.userTwoName)).getText().toString());

        // Row 2 with three phones listed connects to the second one.
        a.findViewById(R.id.userTwoLin).performClick();
        // Tapping a row starts connecting, hides the peer rows and disables the hotspot way.
        assertTrue(a.isConnecting());
        assertFalse(shown(a, R.id.userOneLin));
        assertFalse(a.findViewById(R.id.otherHotWay).isEnabled());

        // Connection info before the group has formed carries no owner address: nothing is sent yet.
        a.receiver.onConnectionInfoAvailable(new WifiP2pInfo());
        assertFalse(a.isConnected);

        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = false;
        info.groupOwnerAddress = InetAddress.getByName("127.0.0.1");
        WifiP2pManager manager = (WifiP2pManager) a.getSystemService(Context.WIFI_P2P_SERVICE);

        // What the P2P framework answers to requestConnectionInfo (requestPeers, which the
        // "connected" broadcast also calls, has no Robolectric shadow).
        FileSendManagerTest.Received got = FileSendManagerTest.receiveOne(
                () -> new WifiDirectReceiver(manager, a.channel, a).onConnectionInfoAvailable(info),
                () -> FileSendManager.allFilesDone);
        assertEquals(info, a.connectionInfo);
        assertTrue(a.isConnected);
        assertEquals("song.mp3", got.header.get("imageName"));
        assertEquals("mp3 bytes", new String(got.body, StandardCharsets.UTF_8));

        // The transfer list shows the row done, then "send more" sends the next pick to the same receiver.
        assertTrue(shown(a, R.id.scanTransferLin));
        assertEquals("100", a.transferRows.get(0).status);
        // The send-more row appears only after the transfer is done, so it is polled for.
        waitShown(a, R.id.sendMoreLin);
        a.findViewById(R.id.sendMore).performClick();
        // The picker is reopened with isSendMore set.
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("isSendMore", false));
        File more = tmp.newFile("note.txt");
        Files.write(more.toPath(), "more".getBytes(StandardCharsets.UTF_8));
        // A new sticky selection while the screen is alive is sent to the same receiver and adds a
        // second transfer row.
        got = FileSendManagerTest.receiveOne(() -> EventBus.getDefault().postSticky(selectionOf(more)),
                () -> FileSendManager.allFilesDone);
        assertEquals("note.txt", got.header.get("imageName"));
        assertEquals(2, a.transferRows.size());
        assertEquals("100", a.transferRows.get(0).status);
    }

    /**
     * Polls up to 400 × 20 ms for a view to become visible, then asserts it.
     */
    private static void waitShown(LocScanActivity a, int id) throws InterruptedException {
        for (int i = 0; i < 400 && !shown(a, id); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(shown(a, id));
    }

    @Test
    public void scanTimeoutShowsRetryOrAgainAndRetryRestartsTheScan() {
        LocScanActivity a = Robolectric.buildActivity(LocScanActivity.class).setup().get();
        // Twenty-two seconds of looper time passes the scan timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        assertTrue("nothing selected: retry", shown(a, R.id.retrySendButton));
        assertFalse(shown(a, R.id.wifiSendClockLin));
        a.findViewById(R.id.retrySendButton).performClick();
        assertFalse(shown(a, R.id.retrySendButton));
        // The retry's fresh channel is the one the Wi-Fi Direct receiver asks on.
        assertSame(a.channel, a.receiver.channel);
        assertTrue(shown(a, R.id.wifiSendClockLin));

        File f = new File(tmp.getRoot(), "x");
        // The file need not exist: only that a selection was posted changes which button the
        // timeout shows.
        EventBus.getDefault().postSticky(selectionOf(f));
        LocScanActivity b = Robolectric.buildActivity(LocScanActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(22));
        assertTrue("files selected: try again", shown(b, R.id.againRetryLin));
        assertFalse(shown(b, R.id.retrySendButton));
    }

    @Test
    public void hotspotWayNeedsWifiLocationAndCamera() {
        EventBus.getDefault().postSticky(selectionOf(new File(tmp.getRoot(), "y")));
        LocScanActivity a = Robolectric.buildActivity(LocScanActivity.class).setup().get();
        WifiManager wm = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi off, so the hotspot way shows the dialog instead of leaving.
        wm.setWifiEnabled(false);
        a.findViewById(R.id.otherHotWay).performClick();
        assertTrue(a.getScanDialog().isShowing());
        assertEquals(View.VISIBLE, a.getWifiPanel().getVisibility());
        assertEquals("the phone's own hotspot is off", View.GONE, a.getHotspotPanel().getVisibility());

        // Wi-Fi and location turned on while the dialog shows (the phone's hotspot off): the timer moves on.
        wm.setWifiEnabled(true);
        shadowOf((android.location.LocationManager) a.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // A timer rechecks Wi-Fi and location while the dialog is open and moves on within a
        // second once both are on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LocSendHotspot.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Built while the sticky selection and enabled Wi-Fi from above remain.
        LocScanActivity b = Robolectric.buildActivity(LocScanActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        b.findViewById(R.id.otherHotWay).performClick();
        // With location and camera granted, the hotspot screen starts straight from the click,
        // with no idling.
        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(LocSendHotspot.class.getName(), next.getComponent().getClassName());
        assertTrue(b.isFinishing());
    }
}
