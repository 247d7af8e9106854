/*
 * Writes one file of a send to a socket output stream: first a text header of key:value lines
 * ended by a blank line, then the raw file bytes. It finds the file by reading currentIndex and
 * the selection list from the FileSendManager held in the task's weak reference. Progress and
 * failures go to the UI as local broadcasts named "fileStarted", "fileProgress" and "alreadyFile".
 * After the body it closes the output stream and the manager's socket, broadcasts a final progress
 * carrying the full size, and sleeps 600 ms. SendDataCoroutine checks that currentIndex is below
 * the list size before it hands this writer to the socket.
 */
package app.filetransfer.sender;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.filelist.FileInfo;
import app.filetransfer.sender.FileSendManager.Companion.SendTask;
import app.coroutines.util.FileUtils;
import app.support.OutlineSupport;
import kotlin.jvm.internal.Intrinsics;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.ArrayList;

/**
 * Passed to SocketClient.openOutputStream as its StreamCallback, with the same SendTask the
 * coroutine holds; writeTo is where the bytes for the current file are produced.
 */
public final class FileSendWriter implements SocketClient.StreamCallback {
    /**
     * Shared send state: the weak reference to the manager, plus separate activity and context
     * fields that the broadcasts use.
     */
    public final FileSendManager.Companion.SendTask $sendInfo;

    public FileSendWriter(FileSendManager.Companion.SendTask sendTask) {
        this.$sendInfo = sendTask;
    }

    /**
     * Resolves the manager through the weak reference again before each part. If it has been
     * collected, a checkNotNull throws a NullPointerException before anything is written, and this
     * happens outside any try block.
     */
    public void writeTo(OutputStream outputStream) {
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        WeakReference<FileSendManager> activityReferenceData = this.$sendInfo.activityReferenceData;
        if (activityReferenceData == null) {
            // An unset activityReferenceData throws at once instead of being treated as null.
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager = activityReferenceData.get();
        ArrayList<FileInfo> listGenSelectModel;
        if (fileSendManager == null) {
            listGenSelectModel = null;
        } else {
            listGenSelectModel = fileSendManager.getListGenSelectModel();
        }
        Intrinsics.checkNotNull(listGenSelectModel);
        WeakReference<FileSendManager> activityReferenceData2 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager2 = activityReferenceData2.get();
        Integer itemNumber;
        if (fileSendManager2 == null) {
            itemNumber = null;
        } else {
            itemNumber = fileSendManager2.currentIndex;
        }
        Intrinsics.checkNotNull(itemNumber);
        // Example: currentIndex 2 with a list of 5 picks the third entry. An index of 5 would
        // throw IndexOutOfBoundsException here, before the header try block.
        Object selectedItem = listGenSelectModel.get(itemNumber);
        Intrinsics.checkNotNullExpressionValue(selectedItem, "activityReferenceData.ge\u2026Data.get()?.itemNumber!!]");
        FileInfo fileInfo = (FileInfo) selectedItem;
        SendTask sendTask = this.$sendInfo;
        Activity activity = sendTask.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        WeakReference<FileSendManager> activityReferenceData3 = sendTask.activityReferenceData;
        if (activityReferenceData3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager3 = (FileSendManager) OutlineSupport.getNotNull(activityReferenceData3, "activityReferenceData.get()!!");
        Intrinsics.checkNotNullParameter(outputStream, "outputStream");
        Intrinsics.checkNotNullParameter(fileInfo, "generalSelectModel");
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(fileSendManager3, "contextSender");
        // Header: one "key:value" line per field, ended by an empty line.
        try {
            Log.i("sendCoroInDeInside", "doInBackground: coroutine inside 22 yes ");
            // The writer is flushed but never closed, because closing it would close outputStream
            // before the body is written. CRLF is printed explicitly rather than with println, so
            // the line ends don't depend on the platform separator.
            PrintWriter printWriter = new PrintWriter(outputStream);
            printWriter.print(Intrinsics.stringPlus("imageName:", fileInfo.name) + "\r\n");
            printWriter.print(Intrinsics.stringPlus("fileNumber:", Integer.valueOf(fileSendManager3.currentIndex)) + "\r\n");
            printWriter.print(Intrinsics.stringPlus("imagePath:", fileInfo.path) + "\r\n");
            printWriter.print(Intrinsics.stringPlus("fileReadSize:", Long.valueOf(fileInfo.fileReadSize)) + "\r\n");
            printWriter.print(Intrinsics.stringPlus("fileSize:", Long.valueOf(fileInfo.size)) + "\r\n");
            // isFileApp carries the entry's isDirectory flag as the literal true or false.
            printWriter.print((fileInfo.isDirectory ? "isFileApp:true" : "isFileApp:false") + "\r\n");
            printWriter.print(Intrinsics.stringPlus("deviceName:", Build.MODEL) + "\r\n");
            // totalSize is read from the first entry only. This requires a non-empty list,
            // which holds whenever currentIndex is in range.
            printWriter.print(Intrinsics.stringPlus("totalFilesSize:", Long.valueOf(fileSendManager3.getListGenSelectModel().get(0).totalSize)) + "\r\n");
            // totalNumberFiles is the list size, for example 5 for five entries, while fileNumber
            // is the zero-based index of the entry being sent.
            printWriter.print(Intrinsics.stringPlus("totalNumberFiles:", Integer.valueOf(fileSendManager3.getListGenSelectModel().size())) + "\r\n");
            // The blank line ends the header, and the flush pushes it out before the body follows
            // on the same stream.
            printWriter.print("\r\n");
            printWriter.flush();
            Log.i("sendCoroInDeInside", Intrinsics.stringPlus("doInBackground: coroutine Head sy nechy   ", Integer.valueOf(fileSendManager3.currentIndex)));
            Log.i("sendCoroInside", "doInBackground: sendBody out 12121212 ");
        } catch (Exception e) {
            Log.i("sendCoroInside", Intrinsics.stringPlus("doInBackground: coroutine exception inside 22 yes  ", e));
            Log.i("checkNoFile", "populateItemRows: alreadyFile = 333 ");
            Intent intent3 = new Intent("alreadyFile");
            intent3.putExtra("singleFileProgress", fileSendManager3.getListGenSelectModel().get(fileSendManager3.currentIndex).size);
            intent3.putExtra("singleFileNumber", fileSendManager3.currentIndex);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent3);
            e.printStackTrace();
        }
        WeakReference<FileSendManager> activityReferenceData4 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        // The same entry is looked up again from the manager for the body, with the same null
        // checks as for the header.
        FileSendManager fileSendManager4 = activityReferenceData4.get();
        ArrayList<FileInfo> listGenSelectModel2;
        if (fileSendManager4 == null) {
            listGenSelectModel2 = null;
        } else {
            listGenSelectModel2 = fileSendManager4.getListGenSelectModel();
        }
        Intrinsics.checkNotNull(listGenSelectModel2);
        WeakReference<FileSendManager> activityReferenceData5 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager5 = activityReferenceData5.get();
        Integer itemNumber2;
        if (fileSendManager5 == null) {
            itemNumber2 = null;
        } else {
            itemNumber2 = fileSendManager5.currentIndex;
        }
        Intrinsics.checkNotNull(itemNumber2);
        Object selectedItem2 = listGenSelectModel2.get(itemNumber2);
        Intrinsics.checkNotNullExpressionValue(selectedItem2, "activityReferenceData.ge\u2026Data.get()?.itemNumber!!]");
        FileInfo fileInfo2 = (FileInfo) selectedItem2;
        SendTask sendTask2 = this.$sendInfo;
        Activity activity2 = sendTask2.activity;
        if (activity2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        WeakReference<FileSendManager> activityReferenceData6 = sendTask2.activityReferenceData;
        if (activityReferenceData6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager6 = (FileSendManager) OutlineSupport.getNotNull(activityReferenceData6, "activityReferenceData.get()!!");
        Log.i("sendCoroInside", "doInBackground: sendBody out ");
        // Body: the raw file bytes, with a progress broadcast per chunk.
        InputStream inputStream = null;
        try {
            // 64 KiB buffer. A 200,000-byte file read in full chunks goes out as three reads of
            // 65,536 bytes and one of 3,392, giving four fileProgress broadcasts.
            byte[] buffer = new byte[65536];
            Log.i("seide", Intrinsics.stringPlus("doInBackground: sendBody imgPath = ", fileInfo2.path));
            if (Build.VERSION.SDK_INT >= 30) {
                String path = fileInfo2.path;
                String prefix = "content://";
                if (FileUtils.startsWith(path, prefix, true)) {
                    inputStream = activity2.getContentResolver().openInputStream(Uri.parse(fileInfo2.path));
                } else {
                    inputStream = new FileInputStream(fileInfo2.path);
                }
            } else {
                inputStream = new FileInputStream(fileInfo2.path);
            }
            Log.i("sendCoroInside", "doInBackground: sendBody out 1414...");
            // fileStarted is sent only once the input stream has opened. A file that cannot be
            // opened goes straight to a catch branch without this broadcast.
            Intent intent4 = new Intent("fileStarted");
            intent4.putExtra("singleFileNumber", fileSendManager6.currentIndex);
            LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent4);
            Log.i("sendCoroInside", "doInBackground: sendBody out ");
            boolean noStream = false;
            // ContentResolver.openInputStream may return null. In that case no bytes are written,
            // but the output stream is still flushed and closed and addSent is skipped.
            if (inputStream == null) {
                noStream = true;
            }
            if (!noStream) {
                long sentBytes = 0;
                while (true) {
                    // A read result of 0 or -1 ends the loop; with a non-empty buffer, -1 means
                    // end of stream.
                    int read = inputStream.read(buffer);
                    if (read > 0) {
                        outputStream.write(buffer, 0, read);
                        sentBytes += (long) read;
                        Intent intent5 = new Intent("fileProgress");
                        // singleFileProgress is the running total and totalDataTransfer is only
                        // this chunk. For example, two full chunks report 65536 and then 131072,
                        // each with 65536.
                        intent5.putExtra("singleFileProgress", sentBytes);
                        intent5.putExtra("singleFileNumber", fileSendManager6.currentIndex);
                        intent5.putExtra("totalDataTransfer", (long) read);
                        LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent5);
                    } else {
                        break;
                    }
                }
            }
            outputStream.flush();
            // Closing outputStream marks the end of the body on this stream, since the header
            // gives sizes but no separator follows the bytes.
            outputStream.close();
            if (inputStream != null) {
                // The stream is closed here so addSent runs only after a normal finish. The
                // finally block closes it again.
                inputStream.close();
                // Its last byte is written: the file was sent in full.
                FileSendManager.addSent(activity2, fileInfo2);
            }
        } catch (SocketException e2) {
            Log.i("sendCoroInside", Intrinsics.stringPlus("doInBackground: coroutine exception inside 33 yes  ", e2));
            Log.i("checkNoFile", "populateItemRows: alreadyFile = 2222 ");
            Intent intent6 = new Intent("alreadyFile");
            intent6.putExtra("singleFileProgress", fileSendManager6.getListGenSelectModel().get(fileSendManager6.currentIndex).size);
            intent6.putExtra("singleFileNumber", fileSendManager6.currentIndex);
            LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent6);
        } catch (Exception e3) {
            Log.i("sendCoroInside", Intrinsics.stringPlus("doInBackground: coroutine exception inside 44 yes  ", e3));
            Log.i("checkNoFile", "populateItemRows: alreadyFile = 1111 ");
            Intent intent7 = new Intent("alreadyFile");
            intent7.putExtra("singleFileProgress", fileSendManager6.getListGenSelectModel().get(fileSendManager6.currentIndex).size);
            intent7.putExtra("singleFileNumber", fileSendManager6.currentIndex);
            LocalBroadcastManager.getInstance(activity2).sendBroadcast(intent7);
            e3.printStackTrace();
        } finally {
            // The finally block closes the input stream on every path, including the failure
            // branches where it was opened but never closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
        WeakReference<FileSendManager> activityReferenceData7 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager7 = activityReferenceData7.get();
        if (fileSendManager7 != null) {
            // The manager's socket is closed after every file, which is why SendDataCoroutine
            // creates a new SocketClient on each run.
            SocketClient sendSocketConnection = fileSendManager7.getSendSocketConnection();
            sendSocketConnection.closeSocket();
        }
        // The final fileProgress reports the file's full size with a totalDataTransfer of 0. It is
        // sent whether the body succeeded or failed.
        Intent intent = new Intent("fileProgress");
        WeakReference<FileSendManager> activityReferenceData8 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager8 = activityReferenceData8.get();
        Long fileSize;
        // A collected manager leaves singleFileProgress as a null Long extra.
        if (fileSendManager8 != null) {
            int currentIndex = fileSendManager8.currentIndex;
            WeakReference<FileSendManager> activityReferenceData9 = this.$sendInfo.activityReferenceData;
            if (activityReferenceData9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager9 = activityReferenceData9.get();
            FileInfo fileInfo3;
            if (fileSendManager9 == null) {
                fileInfo3 = null;
            } else {
                fileInfo3 = fileSendManager9.getListGenSelectModel().get(currentIndex);
            }
            if (fileInfo3 != null) {
                fileSize = fileInfo3.size;
            } else {
                fileSize = null;
            }
        } else {
            fileSize = null;
        }
        intent.putExtra("singleFileProgress", fileSize);
        intent.putExtra("totalDataTransfer", 0L);
        WeakReference<FileSendManager> activityReferenceData10 = this.$sendInfo.activityReferenceData;
        if (activityReferenceData10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
            throw null;
        }
        FileSendManager fileSendManager10 = activityReferenceData10.get();
        Integer fileNumber;
        if (fileSendManager10 == null) {
            fileNumber = null;
        } else {
            fileNumber = fileSendManager10.currentIndex;
        }
        // If the manager is gone at this point, checkNotNull throws and the final broadcast is not
        // sent.
        Intrinsics.checkNotNull(fileNumber);
        intent.putExtra("singleFileNumber", fileNumber.intValue());
        // This broadcast goes through the task's context field, not the activity field used for
        // the earlier broadcasts.
        Activity activity3 = this.$sendInfo.context;
        if (activity3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        LocalBroadcastManager.getInstance(activity3).sendBroadcast(intent);
        try {
            // Blocks the calling thread for 600 ms before returning. An interruption only prints
            // its trace and the method returns early.
            Thread.sleep(600L);
        } catch (InterruptedException e5) {
            e5.printStackTrace();
        }
    }
}
