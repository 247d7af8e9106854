/*
 * Robolectric tests for the sending side of the hotspot link: a sticky EventBus list of FileInfo
 * hands the selection to LocSendHotspot, a camera frame with a QR code gives the receiver's
 * hotspot name and password, and the activity requests that network and then sends to the DHCP
 * server address. The first test runs the whole path, including "Send more" to the same receiver,
 * with FileSendManagerTest.receiveOne acting as the receiving server. The other tests cover
 * payload parsing, codes that are not ours, and the retry path after the network is unavailable.
 * EventBus sticky events and FileSendManager.allFilesDone are shared static state, so they are
 * reset after each test.
 */
package com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHotspot;

import static app.TestSupport.clearFileProviderCache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import app.filelist.FileInfo;
import app.filetransfer.sender.FileSendManager;
import app.filetransfer.sender.FileSendManagerTest;
import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import android.content.Intent;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.sender.adapter.SenderFileAdapter;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocSendHotspotTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void reset() {
        // The default EventBus lives for the whole process; a sticky list left here would be
        // delivered to the next test's activity as its selection.
        EventBus.getDefault().removeAllStickyEvents();
        // A static flag that the finished transfer sets; leaving it set would carry into the next
        // test.
        FileSendManager.allFilesDone = false;
    }

    /** A camera frame (NV21: the Y plane first) showing the QR code of the text. */
    private static byte[] frameOf(String text, int size) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 holds a full-size Y plane followed by a half-size interleaved chroma plane: for 240
        // that is 57600 plus 28800, or 86400 bytes.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // A dark module (true) is luma 0 and a light one is 255; the chroma bytes stay 0,
                // and only the luma plane matters for decoding.
                frame[y * size + x] = m.get(x, y) ? 0 : (byte) 255;
            }
        }
        return frame;
    }

    private static boolean shown(LocSendHotspot a, int id) {
        // Reads visibility through the activity's view binding, so the ids are looked up in the
        // screen's own layout.
        return a.getViewBinding().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void scansTheReceiversCodeJoinsItsHotspotAndSendsToItsServer() throws Exception {
        // the provider's roots are read afresh for this test's storage
        clearFileProviderCache();
        // The file is put in external storage, whose root the provider has just reread, so the
        // transfer row can later open it through the provider.
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "photo.jpg");
        Files.write(f.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        FileInfo info = new FileInfo();
        info.setName("photo.jpg");
        info.setPath(f.getAbsolutePath());
        info.size = f.length();
        info.totalSize = f.length();
        ArrayList<FileInfo> selection = new ArrayList<>();
        selection.add(info);
        // Posted sticky before the activity is built, so the activity receives the selection as it
        // starts; the assertion below checks that the list arrived.
        EventBus.getDefault().postSticky(selection);

        ActivityController<LocSendHotspot> controller = Robolectric.buildActivity(LocSendHotspot.class).setup();
        LocSendHotspot a = controller.get();
        assertEquals(selection, a.fileList);
        // No camera permission is granted in this test, so the activity shows its settings dialog;
        // it is dismissed and scanning is fed by hand instead.
        assertTrue("no camera permission: the settings dialog", a.getPermDialog().isShowing());
        a.getPermDialog().dismiss();

        // Round trip through the decoder: name, "LUKO", password, "LukoMac", MAC. The first and
        // third fields become the hotspot name and password.
        String text = LocSendHotspot.decodeFrame(frameOf("RecvPhone|LUKO|secret12|LukoMac|02:00:00:00:00:00", 240), 240, 240);
        assertEquals("RecvPhone|LUKO|secret12|LukoMac|02:00:00:00:00:00", text);
        a.onBarcodeText(text);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("RecvPhone", a.hotspotName);
        assertEquals("secret12", a.hotspotPass);
        // While joining, the connecting panel replaces the scan panel and the other-Wi-Fi option
        // is disabled.
        assertTrue(shown(a, R.id.hotConnectingLin));
        assertFalse(shown(a, R.id.hotSendClockLin));
        assertFalse(a.getViewBinding().findViewById(R.id.otherWifiWay).isEnabled());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The scanned code leads to exactly one network request; its callback is the one driven
        // below.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        WifiManager wm = (WifiManager) a.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.serverAddress = 0x0100007f; // 127.0.0.1, as the DHCP info holds it
        // The server address is read from the DHCP info once the network is available, so it must
        // be set before the callback fires.
        shadowOf(wm).setDhcpInfo(dhcp);

        // receiveOne runs the action, accepts one upload, and waits until the success dialog
        // shows; the network id 7 passed to the callback has no other role.
        FileSendManagerTest.Received got = FileSendManagerTest.receiveOne(
                () -> callback.onAvailable(ShadowNetwork.newInstance(7)), () -> a.getSuccessDialog().isShowing());
        assertEquals("127.0.0.1", a.serverIp);
        assertEquals("photo.jpg", got.header.get("imageName"));
        assertEquals("jpeg bytes", new String(got.body, StandardCharsets.UTF_8));
        assertTrue(shown(a, R.id.senderListShow));
        assertFalse(shown(a, R.id.sendHotTopRel));
        // The progress bar reaches 100 once the single file has been sent completely.
        assertEquals(100, ((ProgressBar) a.getViewBinding().findViewById(R.id.senderProgressBar)).getProgress());
        assertTrue(a.getSuccessDialog().isShowing());

        // the transfer list: the finished row offers its file to the app that opens it
        assertEquals("100", a.transferRows.get(0).status);
        // The holder is built and bound by hand against a bare parent, since the list is not laid
        // out in this test.
        RecyclerView.ViewHolder row = a.senderAdapter.onCreateViewHolder(new FrameLayout(a), 0);
        a.senderAdapter.onBindViewHolder(row, 0);
        SenderFileAdapter.FileRowHolder holder = (SenderFileAdapter.FileRowHolder) row;
        assertEquals("image", holder.typeView.getText().toString());
        // Clicking the progress area of a finished row starts a view intent for the file.
        holder.progressView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("image/jpeg", open.getType());

        // "Send more": the picker opens on top, and its next selection goes to the same receiver.
        a.getSuccessDialog().dismiss();
        a.getViewBinding().findViewById(R.id.sendMore).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // Both extras tell the picker that it is adding files to a running hotspot transfer.
        assertTrue(picker.getBooleanExtra("isSendMore", false) && picker.getBooleanExtra("isHotSpot", false));
        File more = new File(android.os.Environment.getExternalStorageDirectory(), "note.txt");
        Files.write(more.toPath(), "more".getBytes(StandardCharsets.UTF_8));
        FileInfo next = new FileInfo();
        next.setName("note.txt");
        next.setPath(more.getAbsolutePath());
        next.size = more.length();
        // A new sticky list reaches the activity that is still running; it sends to the same
        // server without scanning again.
        got = FileSendManagerTest.receiveOne(() -> EventBus.getDefault().postSticky(new ArrayList<>(java.util.List.of(next))),
                () -> a.getSuccessDialog().isShowing());
        assertEquals("note.txt", got.header.get("imageName"));
        // Rows accumulate across batches, so the first file's row is still there and still at 100.
        assertEquals(2, a.transferRows.size());
        assertEquals("100", a.transferRows.get(0).status);
        assertEquals("100", a.transferRows.get(1).status);
        controller.destroy();
    }

    @Test
    public void payloadNeedsBothSeparatorsAndForeignCodesKeepTheScanGoing() {
        // The password may itself hold "|": the text is split at the two markers, so "p|a" comes
        // back whole as element 1.
        assertEquals("p|a", LocSendHotspot.parsePayload("n|LUKO|p|a|LukoMac|m")[1]);
        assertNull(LocSendHotspot.parsePayload("https://example.org"));
        // The markers must come in the order "LUKO" then "LukoMac"; reversed, the payload is
        // rejected.
        assertNull(LocSendHotspot.parsePayload("n|LukoMac|m|LUKO|p"));
        // A uniformly black frame holds no code, so the decoder returns null instead of throwing.
        assertNull(LocSendHotspot.decodeFrame(new byte[64 * 64 * 3 / 2], 64, 64));

        LocSendHotspot a = Robolectric.buildActivity(LocSendHotspot.class).setup().get();
        a.onBarcodeText("https://example.org");
        // A code that does not parse leaves the scan running: nothing is handled and the scan
        // panel stays visible.
        assertFalse(a.barcodeHandled);
        assertTrue(shown(a, R.id.hotSendClockLin));
        // After "network unavailable" the next code read is dropped, the one after is taken.
        a.ignoreNextBarcode = true;
        // With the ignore flag set, this first valid read is dropped and the flag cleared, so only
        // the second read starts a connection.
        a.onBarcodeText("n|LUKO|p|LukoMac|m");
        assertFalse(a.barcodeHandled);
        a.onBarcodeText("n|LUKO|p|LukoMac|m");
        assertTrue(a.barcodeHandled);
        assertEquals(1, a.connectAttempts);
    }

    @Test
    public void anUnavailableNetworkShowsRetryAndRetryScansAgain() {
        LocSendHotspot a = Robolectric.buildActivity(LocSendHotspot.class).setup().get();
        a.onBarcodeText("n|LUKO|p|LukoMac|m");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).getNetworkCallbacks().iterator().next().onUnavailable();
        shadowOf(Looper.getMainLooper()).idle();
        // onUnavailable shows this toast and the retry button, clears isConnecting and enables the
        // other-Wi-Fi option again.
        assertEquals("Network unavailable. Try again", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(a, R.id.retrySendButton));
        assertFalse(a.isConnecting);
        assertTrue(a.getViewBinding().findViewById(R.id.otherWifiWay).isEnabled());

        // Retry hides itself, shows the camera preview again and resets the attempt count to 0, so
        // a new scan starts fresh.
        a.getViewBinding().findViewById(R.id.retrySendButton).performClick();
        assertFalse(shown(a, R.id.retrySendButton));
        assertTrue(shown(a, R.id.sendSurfaceView));
        assertEquals(0, a.connectAttempts);
    }
}
