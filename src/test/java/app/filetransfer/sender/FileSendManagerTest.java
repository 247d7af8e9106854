package app.filetransfer.sender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.TestSupport;
import app.filelist.FileInfo;
import app.viewmodel.sender.SenderRepository;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The sender chain against a plain receiver socket on 127.0.0.1:8888, the receiver's port. */
@RunWith(RobolectricTestRunner.class)
public class FileSendManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each local broadcast is stored as "action#n"; n is -1 when the intent has no
     * singleFileNumber extra.
     */
    private final List<String> events = new ArrayList<>();

    /** Held as the sending screens hold theirs: the send tasks keep it by a weak reference only. */
    private final FileSendManager manager = new FileSendManager();

    @After
    public void reset() {
        // allFilesDone is static, so it is cleared after every test; the refused-connection test
        // asserts that it stays false.
        FileSendManager.allFilesDone = false;
    }

    /** One received connection: the header lines as a map and the body bytes. */
    public static final class Received {
        /**
         * Keyed by the text before the first colon, with the value kept as everything after it and
         * not trimmed: "fileNumber:0" gives "0", while "fileNumber: 0" would give " 0".
         */
        public final Map<String, String> header = new HashMap<>();
        public byte[] body;
    }

    public static Received readOne(Socket socket) throws Exception {
        Received r = new Received();
        InputStream in = socket.getInputStream();
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        // Reads one byte at a time until the head ends with a blank CRLF line, so no body byte is
        // taken into the head; a stream that ends early stops the loop with whatever head arrived.
        while (!head.toString("UTF-8").endsWith("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) {
                break;
            }
            head.write(b);
        }
        // Lines without a colon, or starting with one, are skipped, including the blank line that
        // ends the head.
        for (String line : head.toString("UTF-8").split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                r.header.put(line.substring(0, colon), line.substring(colon + 1));
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // With a non-empty buffer read returns -1 only at end of stream, so the body is every byte
        // the sender writes before closing its side.
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        r.body = body.toByteArray();
        socket.close();
        return r;
    }

    /**
     * Listens on 127.0.0.1:8888, runs start, and keeps the main looper going until one file has
     * arrived and done holds; returns what the receiver read.
     */
    public static Received receiveOne(Runnable start, java.util.function.BooleanSupplier done) throws Exception {
        // Returns null when no connection was received before the loop gave up.
        List<Received> got = receive(1, start, done);
        return got.isEmpty() ? null : got.get(0);
    }

    /** As receiveOne, accepting the given number of connections in turn. */
    private static List<Received> receive(int connections, Runnable start, java.util.function.BooleanSupplier done) throws Exception {
        // Filled by the accept thread while the main thread idles the looper.
        List<Received> got = java.util.Collections.synchronizedList(new ArrayList<>());
        try (ServerSocket server = new ServerSocket()) {
            // Address reuse lets consecutive tests bind port 8888 again right after an earlier
            // socket on it was closed.
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", 8888));
            // accept waits at most 20 seconds; a timeout or read error is rethrown inside the
            // accept thread, which ends only that thread, so got then holds fewer entries than
            // asked for.
            server.setSoTimeout(20000);
            Thread accept = new Thread(() -> {
                try {
                    for (int i = 0; i < connections; i++) {
                        got.add(readOne(server.accept()));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            accept.start();
            start.run();
            // Up to 400 rounds of 50 ms, about 20 seconds, continuing while the thread is still
            // accepting or done is not yet true; each round runs the main looper's pending work.
            for (int i = 0; i < 400 && (accept.isAlive() || !done.getAsBoolean()); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Waits up to 5 more seconds for the thread before the server socket closes.
            accept.join(5000);
        }
        return got;
    }

    /**
     * The size comes from the file's length, which is 0 for a file that does not exist.
     */
    private static FileInfo info(File f) {
        FileInfo i = new FileInfo();
        i.setName(f.getName());
        i.setPath(f.getAbsolutePath());
        i.size = f.length();
        return i;
    }

    /** An activity whose local broadcasts of the send are written to events. */
    private Activity listening() {
        // A fully set-up activity serves as the context; its LocalBroadcastManager receiver
        // listens for the three send actions and logs each one into events.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                events.add(intent.getAction() + "#" + intent.getIntExtra("singleFileNumber", -1));
            }
        };
        IntentFilter filter = new IntentFilter("allFilesDone");
        filter.addAction("alreadyFile");
        filter.addAction("fileStarted");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
        return activity;
    }

    /** Sends the list and accepts one connection per file; returns what the receiver read. */
    private List<Received> send(ArrayList<FileInfo> list, int connections) throws Exception {
        // The send counts as finished once "allFilesDone#n" arrives with n equal to the list size,
        // e.g. "allFilesDone#2" for two files; the assert prints events on failure.
        Activity activity = listening();
        List<Received> got = receive(connections, () -> manager.startSending("127.0.0.1", list, activity),
                () -> events.contains("allFilesDone#" + list.size()));
        assertTrue(events.toString(), events.contains("allFilesDone#" + list.size()));
        return got;
    }

    @Test
    public void sendsEachFileOnItsOwnConnectionWithTheReceiversHeader() throws Exception {
        File a = tmp.newFile("a.txt");
        Files.write(a.toPath(), "hello receiver".getBytes(StandardCharsets.UTF_8));
        File b = tmp.newFile("b.bin");
        // 65536 * 2 + 17 = 131089 bytes, so the body cannot fit in a single 64 KiB chunk and must
        // be reassembled in order; the byte values wrap every 256, so any reordering shows.
        byte[] big = new byte[65536 * 2 + 17];
        for (int i = 0; i < big.length; i++) {
            big[i] = (byte) i;
        }
        Files.write(b.toPath(), big);
        ArrayList<FileInfo> list = new ArrayList<>();
        list.add(info(a));
        list.add(info(b));
        // totalSize is set on the first entry only, yet both headers are expected to carry the
        // sum: 14 bytes of "hello receiver" plus 131089 gives 131103.
        list.get(0).totalSize = a.length() + b.length();

        List<Received> got = send(list, 2);

        assertEquals(2, got.size());
        Received first = got.get(0);
        assertEquals("a.txt", first.header.get("imageName"));
        // File numbers start at 0; the first header also carries the file's path, its own size,
        // the file count and a read offset of "0".
        assertEquals("0", first.header.get("fileNumber"));
        assertEquals(a.getAbsolutePath(), first.header.get("imagePath"));
        assertEquals(String.valueOf(a.length()), first.header.get("fileSize"));
        assertEquals(String.valueOf(a.length() + b.length()), first.header.get("totalFilesSize"));
        assertEquals("2", first.header.get("totalNumberFiles"));
        assertEquals("false", first.header.get("isFileApp"));
        assertEquals("0", first.header.get("fileReadSize"));
        assertTrue(first.header.containsKey("deviceName"));
        assertEquals("hello receiver", new String(first.body, StandardCharsets.UTF_8));
        assertEquals("1", got.get(1).header.get("fileNumber"));
        assertEquals(String.valueOf(a.length() + b.length()), got.get(1).header.get("totalFilesSize"));
        assertArrayEquals(big, got.get(1).body);
        assertEquals("[fileStarted#0, fileStarted#1, allFilesDone#2]", events.toString());
        // Both files are in the record that the history's Sent tabs show.
        assertTrue(sentRecord().containsAll(List.of(a.getAbsolutePath(), b.getAbsolutePath())));
    }

    private static List<String> sentRecord() {
        // Runs the main looper's pending work first so record updates posted there are applied,
        // then reads the LiveData value synchronously.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        List<String> sent = new ArrayList<>();
        for (app.filelist.model.FileItem item : new app.viewmodel.sender.SenderRepository(
                org.robolectric.RuntimeEnvironment.getApplication()).loadAll().getValue()) {
            sent.add(item.path);
        }
        return sent;
    }

    @Test
    public void stoppingDuringATransferEndsItWithoutReportingTheSendDone() throws Exception {
        // 32 MiB is far more than socket buffers hold, so the send is still writing while the
        // receiver reads nothing.
        File big = tmp.newFile("big.bin");
        Files.write(big.toPath(), new byte[32 * 1024 * 1024]);
        Activity activity = listening();
        try (ServerSocket server = new ServerSocket()) {
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress("127.0.0.1", 8888));
            server.setSoTimeout(20000);
            // The send is started directly rather than through receive, so the test controls the
            // single accept and can stop mid-transfer.
            manager.startSending("127.0.0.1", new ArrayList<>(List.of(info(big))), activity);
            shadowOf(Looper.getMainLooper()).idle();
            // The receiver takes the connection and reads nothing, so the file is still being written.
            try (Socket unread = server.accept()) {
                TestSupport.waitFor(() -> events.contains("fileStarted#0"));
                // Stops while the file is still being written, then idles for about 2 seconds so
                // any late broadcast would reach events before the assert.
                manager.stopSending();
                for (int i = 0; i < 40; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(50);
                }
            }
        }
        // Only the start of file 0 was reported: no allFilesDone, and the file is not in the sent
        // record.
        assertEquals("[fileStarted#0]", events.toString());
        assertFalse(sentRecord().contains(big.getAbsolutePath()));
    }

    @Test
    public void aFileThatCannotBeReadIsReportedAndTheNextOneStillGoes() throws Exception {
        // gone.jpg is never created; its size is set to 5 because info would report the missing
        // file's length as 0.
        File gone = new File(tmp.getRoot(), "gone.jpg");
        File b = tmp.newFile("b.txt");
        Files.write(b.toPath(), "second".getBytes(StandardCharsets.UTF_8));
        ArrayList<FileInfo> list = new ArrayList<>();
        list.add(info(gone));
        list.get(0).size = 5;
        list.add(info(b));

        List<Received> got = send(list, 2);

        // The missing file still gets a connection carrying its header and an empty body; it is
        // reported as alreadyFile#0 and the second file goes on as fileStarted#1.
        assertEquals("gone.jpg", got.get(0).header.get("imageName"));
        assertEquals(0, got.get(0).body.length);
        assertEquals("second", new String(got.get(1).body, StandardCharsets.UTF_8));
        assertEquals("[alreadyFile#0, fileStarted#1, allFilesDone#2]", events.toString());
        assertTrue(sentRecord().contains(b.getAbsolutePath()));
        assertFalse("a file that could not be read is not recorded as sent", sentRecord().contains(gone.getAbsolutePath()));
    }

    @Test
    public void aFilePickedAsAContentAddressJoinsTheRecord() throws Exception {
        // The content resolver's shadow is given a stream for this address, so opening it yields
        // the 6 bytes of "picked", matching the size set below.
        Uri picked = Uri.parse("content://com.android.providers.downloads.documents/document/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream("picked".getBytes(StandardCharsets.UTF_8)));
        FileInfo info = new FileInfo();
        info.setName("notes.pdf");
        info.setPath(picked.toString());
        info.size = 6;

        List<Received> got = send(new ArrayList<>(List.of(info)), 1);

        assertEquals("picked", new String(got.get(0).body, StandardCharsets.UTF_8));
        // The record holds the address string itself as the path.
        assertTrue(sentRecord().contains(picked.toString()));
    }

    @Test
    public void aFileTheReceiverRefusedIsNotReportedDoneAndDoesNotJoinTheRecord() throws Exception {
        File a = tmp.newFile("refused.txt");
        Files.write(a.toPath(), "never sent".getBytes(StandardCharsets.UTF_8));
        Activity activity = listening();
        // nothing listens on 127.0.0.1:8888
        manager.startSending("127.0.0.1", new ArrayList<>(List.of(info(a), info(a))), activity);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[]", events.toString());
        assertFalse(FileSendManager.allFilesDone);
        assertFalse(sentRecord().contains(a.getAbsolutePath()));
    }

    @Test
    public void theRecordIsReadBackWhenTheAppStartsAgain() throws Exception {
        File a = tmp.newFile("kept.txt");
        Files.write(a.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        send(new ArrayList<>(List.of(info(a))), 1);
        // A new start of the app: what the process held in memory is gone, its storage stays.
        ReflectionHelpers.setStaticField(SenderRepository.class, "records", List.of());
        ReflectionHelpers.setStaticField(SenderRepository.class, "store", null);
        ReflectionHelpers.<MutableLiveData<Object>>getStaticField(SenderRepository.class, "sent").setValue(List.of());
        assertTrue(sentRecord().contains(a.getAbsolutePath()));

        // A record cut short by a failed write is read as empty rather than stopping the start.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "sentRecord.json").toPath(),
                "[{\"path\":".getBytes(StandardCharsets.UTF_8));
        // The in-memory state is dropped again so the next load reads the damaged file.
        ReflectionHelpers.setStaticField(SenderRepository.class, "records", List.of());
        ReflectionHelpers.setStaticField(SenderRepository.class, "store", null);
        assertTrue(sentRecord().isEmpty());
    }
}
