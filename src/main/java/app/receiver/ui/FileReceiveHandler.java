/*
 * Receives one file per incoming stream from the file server. The first read holds a text header
 * of key:value lines ended by a blank line; getAllProperties turns it into a FileInfo and
 * announces it. handleStream then writes the following bytes into a lokuSHAREALL folder. Start,
 * progress, completion, skips and failures are reported as local broadcasts (recFileStarted,
 * recFileProgress, recFileDone, recAlreadyFile) keyed by singleFileNumber. startReceiver must run
 * first, because it sets mContext, receiverScanning and savePath and registers this object as the
 * server's socket listener; stopServer shuts that server down. A file already at the target path
 * is not rewritten but only has its modification time refreshed.
 */
package app.receiver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.coroutines.util.Placeholder;
import app.model.FileInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.util.Properties;

public final class FileReceiveHandler  implements FileServer.SocketListener
{
    /**
     * Used for every local broadcast and toast; set by startReceiver.
     */
    public Context mContext;
    /**
     * Current server; startReceiver stops the old one and then replaces it.
     */
    public FileServer mServer;
    /**
     * Its external files directory is checked for free space and its UI thread shows toasts; set
     * by startReceiver.
     */
    public Activity receiverScanning;
    /**
     * Target folder for received files only below API 30; it stays empty until startReceiver sets
     * it.
     */
    public String savePath = "";

    public FileReceiveHandler() {

    }

    @Override
    public void handleStream(InputStream inputStream)
    {
        try {
        Log.i("checkReceiveFilePath", "parsingHead: ImagePath === hello World");
        // One 64 KiB buffer serves the header read and every later data read. The header and its
        // blank line must arrive whole in this first read, because only these bytes are parsed for
        // it.
        byte[] buf = new byte[65536];
        int read = 0;
        // A result of -1 (end of stream) means nothing arrived, and handling goes to the toast in
        // the else branch.
        if ((read = inputStream.read(buf, 0, buf.length)) > 0) {
            ByteArrayInputStream headerIs = new ByteArrayInputStream(buf, 0, read);
            BufferedReader reader = new BufferedReader(new InputStreamReader(headerIs));

            Placeholder receivedItemModel = new Placeholder();
            FileInfo fileInfo = new FileInfo();
            Properties head = new Properties();
            try {
                while (true) {
                    String line;
                    // Parsing stops at the first blank or whitespace-only line, or at the end of
                    // the chunk, so file bytes after the header are not read as header lines.
                    if (!((line = reader.readLine()) != null && line.trim().length() > 0)) break;
                    int s = line.indexOf(':');
                    // Lines without a colon are ignored. The key is kept as written and the value
                    // is trimmed, e.g. "fileSize: 2048" stores fileSize -> "2048".
                    if (s >= 0) {
                        head.put(line.substring(0, s), line.substring(s + 1).trim());
                    }
                }

                // Errors here are only logged, so the steps below still run with whatever FileInfo
                // fields were filled.
                getAllProperties(receivedItemModel, fileInfo, head);
            } catch (Exception e) {
                Log.i("sendReceCoroInside", "doInBackground: parsingHead 18 in   " + e);
                e.printStackTrace();
            }

            File receiving = null;
            try {
                String root = String.valueOf(receiverScanning.getExternalFilesDir(null));
                // Free space is measured on the volume of the app's external files directory and
                // compared with the sender's declared fileSize. A short volume ends the receive
                // with a toast before any file is created.
                if (new File(root).getFreeSpace() < fileInfo.fileSize) {
                    // Toasts must be shown on the UI thread, so this one is posted through the
                    // activity.
                    receiverScanning.runOnUiThread(() -> Toast.makeText(
                            mContext,
                            "Memory Full...Not Enough Space Available",
                            Toast.LENGTH_SHORT
                    ).show());
                    return;
                }

                File file = new File(fileInfo.imagePath);
                // Only the last path component of the sender's name is kept, e.g. "a/b/photo.jpg"
                // becomes "photo.jpg".
                String receivedName = fileNameOf(fileInfo.imageName);

                String imagePath;
                // On API 30 and up the target is the public Downloads directory; below that, the
                // root of external storage. Files are named from imageName, apk files plus ".apk".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!fileInfo.imagePath.endsWith(".apk")) {
                        imagePath = new StringBuilder().append(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        ).append("/lokuSHAREALL/").append(receivedName).toString();
                    } else {
                        imagePath = new StringBuilder().append(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        ).append("/lokuSHAREALL/").append(receivedName).append(".apk").toString();
                    }
                } else {
                    if (!fileInfo.imagePath.endsWith(".apk")) {
                        imagePath = new StringBuilder().append(
                                Environment.getExternalStorageDirectory().toString()
                        ).append("/lokuSHAREALL/").append(receivedName).toString();
                    } else {
                        imagePath = new StringBuilder().append(
                                Environment.getExternalStorageDirectory().toString()
                        ).append("/lokuSHAREALL/").append(receivedName).append(".apk").toString();
                    }
                }

                // receiving is also what the failure broadcasts report as filePath.
                receiving = new File(imagePath);
                // An existing file is not overwritten: the UI is told it is complete at its full
                // declared size and the file gets a new modification time. The rest of the stream
                // is left unread, and both streams are closed below.
                if (receiving.exists()) {
                    // File already exists in path.
                    Log.i("checkHotSpot", "initBluetooth: 1212 =  exists ");
                    Log.i("recicverCh", "onReceive: doneOnreceive already    " + receiving.getAbsolutePath());
                    Intent doneReceiver = new Intent("recAlreadyFile");
                    doneReceiver.putExtra("singleFileProgress", fileInfo.fileSize);
                    doneReceiver.putExtra("singleFileNumber", fileInfo.fileNumber);
                    doneReceiver.putExtra("filePath", receiving.getAbsolutePath());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(doneReceiver);
                    markFileTouched(imagePath);
                } else {

                    Log.i("recicverCh", "onReceive: doneOnreceive    " + receiving.getAbsolutePath());

                    // Same name and .apk rule as imagePath; used for the path that is actually
                    // written.
                    String fileName = fileInfo.imagePath.endsWith(".apk") ? receivedName + ".apk" : receivedName;

                    // find the "\r\n\r\n" that ends the header; rn is the offset of the first data byte
                    int rn;
                    boolean isFile = false;
                    int i = 0;
                    try {
                        // The bound 65532 keeps i+3 inside the 65536-byte buffer. Bytes past read
                        // are still zero from allocation and can never match.
                        while (i < 65532) {
                            // The && chain advances i only while bytes keep matching, so after a
                            // full match i sits on the final '\n'. Example: header "a:b\r\n\r\n"
                            // starts matching at i=3, ends with i=6, and rn becomes 7.
                            isFile = buf[i] == '\r' && buf[++i] == '\n'
                                    && buf[++i] == '\r' && buf[++i] == '\n';
                            if (isFile) break;
                            ++i;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isFile = false;
                    }
                    // Without a terminator rn equals read, so nothing from this chunk is written
                    // as data.
                    if (!isFile) {
                        rn = read;
                    } else {
                        rn = ++i;
                    }

                    // Example: read 10 with rn 7 leaves 3 data bytes already in buf.
                    int dataSize = rn < read ? read - rn : 0;

                    String absolutePath;
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            absolutePath = new File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                                    "lokuSHAREALL/" + fileName
                            ).getAbsolutePath();
                        } else {
                            // Below API 30 the file goes to savePath from startReceiver; the
                            // receive screens pass <external root>/lokuSHAREALL, checked above.
                            absolutePath = savePath + "/" + fileName;
                        }
                    } catch (Exception e) {
                        Log.i("sendReceiveInside", "Exception = " + e + " ");
                        absolutePath = "";
                    }

                    // Creates the lokuSHAREALL folder if it is missing; FileOutputStream then
                    // creates the file or truncates an existing one.
                    new File(absolutePath).getParentFile().mkdirs();
                    FileOutputStream outputStream = new FileOutputStream(absolutePath);
                    int startOffset = rn;
                    // A failed first write closes the output here, because the finally below
                    // covers only the read loop.
                    try {
                        outputStream.write(buf, startOffset, dataSize);
                        outputStream.flush();
                    } catch (IOException e) {
                        outputStream.close();
                        throw e;
                    }

                    Intent intent = new Intent("recFileProgress");
                    // The loop's running total starts from these first-chunk bytes.
                    intent.putExtra("singleFileProgress", (long) dataSize);
                    intent.putExtra("totalDataTransfer", (long) dataSize);
                    intent.putExtra("singleFileNumber", fileInfo.fileNumber);
                    intent.putExtra("filePath", absolutePath);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

                    // total counts the data bytes written for this file, e.g. 3 from the first
                    // chunk plus 65536 from the next gives 65539.
                    long total = dataSize;
                    try {
                        while (true) {
                            int mRead = inputStream.read(buf);
                            // A read of -1 means the sender closed the stream, which is taken to
                            // mean the file is complete.
                            if (mRead <= 0) {
                                notifyFileDone(mContext, new File(absolutePath), fileInfo);
                                break;
                            }
                            Log.i("checkHotSpot", "initBluetooth: 1212 =  started file ");
                            outputStream.write(buf, 0, mRead);
                            total += mRead;

                            Intent intentNotifier = new Intent("recFileProgress");
                            // singleFileProgress is the running total for this file, while
                            // totalDataTransfer carries only this chunk's byte count.
                            intentNotifier.putExtra("singleFileProgress", total);
                            intentNotifier.putExtra("totalDataTransfer", (long) mRead);
                            intentNotifier.putExtra("singleFileNumber", fileInfo.fileNumber);
                            intentNotifier.putExtra("filePath", absolutePath);
                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intentNotifier);
                            Log.i("sendCoroInside", "onReceive: receiver Side done =    " + total);
                        }
                    } catch (SocketException e) {
                        // A dropped socket deletes the partial file and reports it through
                        // recAlreadyFile with the full declared size, the same action used for
                        // skipped files.
                        Log.i("checkSpot", "doInBackground: onReceive 18 in   " + e);
                        new File(absolutePath).delete();
                        Intent doneReceiver = new Intent("recAlreadyFile");
                        doneReceiver.putExtra("singleFileProgress", fileInfo.fileSize);
                        doneReceiver.putExtra("singleFileNumber", fileInfo.fileNumber);
                        doneReceiver.putExtra("filePath", receiving.getAbsolutePath());
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(doneReceiver);
                        e.printStackTrace();
                    } finally {
                        // Runs after end of stream, after a dropped socket, and before any other
                        // loop error reaches the outer catch.
                        outputStream.flush();
                        outputStream.close();
                    }
                }

                headerIs.close();
                inputStream.close();
            } catch (Exception e) {
                // Any other failure is reported as recAlreadyFile. filePath is null when the
                // failure came before the target path was built.
                Log.i("checkSpot", "doInBackground: onReceive 17 in   " + e);
                Intent doneReceiver = new Intent("recAlreadyFile");
                doneReceiver.putExtra("singleFileProgress", fileInfo.fileSize);
                doneReceiver.putExtra("singleFileNumber", fileInfo.fileNumber);
                doneReceiver.putExtra("filePath", receiving == null ? null : receiving.getAbsolutePath());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(doneReceiver);
                e.printStackTrace();
            }
        }
        else
        {
            // send response no memory for receiving data...
            receiverScanning.runOnUiThread(() -> Toast.makeText(mContext,"Memory Full...Not Enough Space Available",Toast.LENGTH_SHORT).show());
        }
        } catch (IOException e) {
            // An IOException from the first read leaves handleStream unchanged through
            // sneakyThrow, since the method declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Does nothing when no server has been created yet.
     */
    public void stopServer() {
        if(mServer != null) {
            mServer.running = false;
            try {
                try {
                    // Closing an open server socket makes an accept blocked on it throw a
                    // SocketException.
                    if (mServer.serverSocket != null && !mServer.getServerSocket().isClosed()) {
                        mServer.getServerSocket().close();
                    }
                    Thread daemon = mServer.daemon;
                    if (daemon != null && daemon.isAlive()) {
                        mServer.daemon.interrupt();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getAllProperties(Placeholder receivedItemModel, FileInfo fileInfo, Properties head)
    {
        // Fields are filled in order. A missing or non-numeric fileNumber, fileSize,
        // totalFilesSize or totalNumberFiles throws, which is only logged: filling stops at that
        // key, earlier fields stay set, and recFileStarted is not sent. Only deviceName has a
        // default, "Unknown".
        try {
            String g = head.getProperty("imageName");
            fileInfo.setImageName(g);
            String d = head.getProperty("fileNumber");
            fileInfo.fileNumber = Integer.parseInt(d);
            String imagePath = head.getProperty("imagePath");
            fileInfo.setImagePath(imagePath);
            String fRS = head.getProperty("fileReadSize");
            fileInfo.setFileReadSize(fRS);
            String fs = head.getProperty("fileSize");
            fileInfo.fileSize = Long.parseLong(fs);
            String tfs = head.getProperty("totalFilesSize");
            fileInfo.totalFilesSize = Long.parseLong(tfs);
            String fa = head.getProperty("isFileApp");
            fileInfo.setCheckFileApp(fa);
            String nF = head.getProperty("totalNumberFiles");
            fileInfo.totalNumberFiles = Integer.parseInt(nF);
            String dN = head.getProperty("deviceName", "Unknown");
            fileInfo.setDeviceName(dN);
            String nameS = head.getProperty("deviceName", "Unknown");

            // Sent only after every field has parsed. It carries the header values for the UI,
            // with fileNumber named singleFileNumber as in the other broadcasts.
            Intent intent = new Intent("recFileStarted");
            intent.putExtra("imageName", fileInfo.imageName);
            intent.putExtra("imagePath", fileInfo.imagePath);
            intent.putExtra("singleFileNumber",fileInfo.fileNumber);
            intent.putExtra("fileReadSize", fileInfo.fileReadSize);
            intent.putExtra("fileSize", fileInfo.fileSize);
            intent.putExtra("totalFilesSize",fileInfo.totalFilesSize);
            intent.putExtra("checkFileApp",fileInfo.checkFileApp);
            intent.putExtra("deviceName",fileInfo.deviceName);
            intent.putExtra("totalNumberFiles",fileInfo.totalNumberFiles);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        } catch (Exception e) {
            Log.i("sendReceCoroInside", "doInBackground: getAllProperties 18 in   " + e);
            e.printStackTrace();
        }
    }

    public void notifyFileDone(Context context,File file, FileInfo fileInfo) {
        try {
            // Asks the media scanner, through a system-wide broadcast, to index the finished file;
            // the two broadcasts after it are local.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);

            // refresh progress to full
            Intent intentNotifier_2 = new Intent("recFileProgress");
            // Progress is set to the declared fileSize rather than the bytes counted, with a
            // totalDataTransfer of 0 that adds nothing to a sum of chunk counts.
            intentNotifier_2.putExtra("singleFileProgress", fileInfo.fileSize);
            intentNotifier_2.putExtra("singleFileNumber", fileInfo.fileNumber);
            intentNotifier_2.putExtra("totalDataTransfer", (long) 0);
            intentNotifier_2.putExtra("filePath", file.getAbsolutePath());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intentNotifier_2);

            // announce that the file is done
            Intent doneReceiver = new Intent("recFileDone");
            doneReceiver.putExtra("singleFileProgress", fileInfo.fileSize);
            doneReceiver.putExtra("singleFileNumber", fileInfo.fileNumber);
            doneReceiver.putExtra("filePath", file.getAbsolutePath());
            LocalBroadcastManager.getInstance(context).sendBroadcast(doneReceiver);

        } catch (Exception e) {
            Log.i("sendReceCoroInside", "doInBackground: refreshGallery 15 in   " + e);
            e.printStackTrace();
        }
    }

    public void markFileTouched(String path) {
        File file = new File(path);

        /*
         * To mark a file as touched, we make a minor modification to it - the filesize gets extended by 1 byte,
         * and then restored to the original size.
         */
        try {
            // "rw" mode would create a missing file; the only caller here passes a path it has
            // just seen exist.
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Content is the same after both setLength calls; the visible effect is a new
            // modification time.
            long ln = raf.length();
            raf.setLength(ln + 1); // Extend the file by 1 byte
            raf.setLength(ln); // And then restore the size back
            raf.close();

        } catch (FileNotFoundException e) {
            Log.i("sendReceCoroInside", "doInBackground: modi 16 in   " + e);
            e.printStackTrace();
        } catch (IOException e) {
            Log.i("sendReceCoroInside", "doInBackground: modi 17 in   " + e);
            e.printStackTrace();
        }
    }

    /**
     * Fields are set before the socket starts, because handleStream reads mContext,
     * receiverScanning and savePath. A new call stops the previous server before replacing it.
     */
    public void startReceiver(Context context, String storeDir, Activity receiverScanning) {
        try {
            Log.i("checkHotSpot", "initBluetooth: inside =  startDataReceiver ");
            mContext = context;
            this.receiverScanning = receiverScanning;
            // stopServer acts on the previous mServer, which is still in the field at this point.
            stopServer();
            // The old daemon lets go of port 8888 once its blocked accept has returned.
            if (mServer != null && mServer.daemon != null) mServer.daemon.join(1000);
            // If join was interrupted, the catch below logs it and mServer still holds the stopped
            // server.
            mServer = new FileServer();
            savePath = storeDir;


            // Registers this object as the listener whose handleStream receives each incoming
            // stream.
            mServer.startReceiverSocket(this);

        } catch (Exception ee) {
            Log.i("checkHotSpot", "onReceive: receiver 22 " + ee + " ");
            ee.printStackTrace();
        }

    }

    // keeps only the last path component of a received name
    private static String fileNameOf(String name) {
        // getName returns what follows the last separator, e.g. "x/y.apk" gives "y.apk"; null
        // stays null.
        return name == null ? null : new File(name).getName();
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)"; the method
        // never returns normally.
        throw (T) thrown;
    }

}
