/*
 * Coroutine body that runs one send step. It gives the manager a fresh SocketClient and connects
 * it to the manager's ipAddress. If currentIndex is still inside the selection list, it opens the
 * socket's output stream with a FileSendWriter for the current file; otherwise it sets
 * FileSendManager.allFilesDone. It returns "GotResult" after either path, and "NotSent" when the
 * connection check fails or any exception is thrown. Every access to the manager goes through the
 * task's weak reference, so the manager may vanish between steps.
 */
package app.filetransfer.sender;

import android.util.Log;

import app.coroutines.util.FileUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.lang.ref.WeakReference;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locSender.LocDataSend$Companion$StartSendDataCoroutine$doInBackground$2", f = "LocDataSend.kt", l = {}, m = "invokeSuspend")
public final class SendDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The same SendTask object is passed on to FileSendWriter.
    public final FileSendManager.Companion.SendTask $sendInfo;

    public SendDataCoroutine(FileSendManager.Companion.SendTask sendTask, Continuation<? super SendDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$sendInfo = sendTask;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendDataCoroutine(this.$sendInfo, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SendDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            WeakReference<FileSendManager> activityReferenceData = this.$sendInfo.activityReferenceData;
            if (activityReferenceData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager = activityReferenceData.get();
            if (fileSendManager != null) {
                // A new SocketClient replaces the previous one on each run, because FileSendWriter
                // closes the socket at the end of every file.
                SocketClient socketClient = new SocketClient();
                Intrinsics.checkNotNullParameter(socketClient, "<set-?>");
                fileSendManager.sendSocketConnection = socketClient;
            }
            WeakReference<FileSendManager> activityReferenceData2 = this.$sendInfo.activityReferenceData;
            if (activityReferenceData2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager2 = activityReferenceData2.get();
            SocketClient sendSocketConnection;
            if (fileSendManager2 == null) {
                sendSocketConnection = null;
            } else {
                sendSocketConnection = fileSendManager2.getSendSocketConnection();
            }
            // If the manager was collected, the socket is null here and checkNotNull throws; the
            // catch below turns that into NotSent.
            Intrinsics.checkNotNull(sendSocketConnection);
            WeakReference<FileSendManager> activityReferenceData3 = this.$sendInfo.activityReferenceData;
            if (activityReferenceData3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager3 = activityReferenceData3.get();
            String ipAddress;
            if (fileSendManager3 == null) {
                ipAddress = null;
            } else {
                ipAddress = fileSendManager3.ipAddress;
            }
            Intrinsics.checkNotNull(ipAddress);
            // connect uses the address stored on the manager. Success is read afterwards from the
            // manager's isConnected, not from the socket object.
            sendSocketConnection.connect(ipAddress);
            // A receiver that could not be reached ends the run: the file is not sent, and the
            // caller reports no send done.
            if (!fileSendManager3.isConnected()) {
                return "NotSent";
            }
            WeakReference<FileSendManager> activityReferenceData4 = this.$sendInfo.activityReferenceData;
            if (activityReferenceData4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager4 = activityReferenceData4.get();
            Integer currentIndex;
            if (fileSendManager4 == null) {
                currentIndex = null;
            } else {
                currentIndex = new Integer(fileSendManager4.currentIndex);
            }
            Intrinsics.checkNotNull(currentIndex);
            int intValue = currentIndex.intValue();
            WeakReference<FileSendManager> activityReferenceData5 = this.$sendInfo.activityReferenceData;
            if (activityReferenceData5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                throw null;
            }
            FileSendManager fileSendManager5 = activityReferenceData5.get();
            Integer listSize;
            if (fileSendManager5 == null) {
                listSize = null;
            } else {
                listSize = new Integer(fileSendManager5.getListGenSelectModel().size());
            }
            Intrinsics.checkNotNull(listSize);
            // Example: with a list of 3, indexes 0, 1 and 2 send a file, while index 3 only sets
            // allFilesDone. The connection is still made before the end of the list is detected.
            if (intValue < listSize.intValue()) {
                Log.i("sendCoroInside", "doInBackground: coroutine inside yes ");
                WeakReference<FileSendManager> activityReferenceData6 = this.$sendInfo.activityReferenceData;
                if (activityReferenceData6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityReferenceData");
                    throw null;
                }
                FileSendManager fileSendManager6 = activityReferenceData6.get();
                if (fileSendManager6 != null) {
                    // If the manager has been collected by now, no writer is opened and the run
                    // still returns GotResult.
                    fileSendManager6.getSendSocketConnection().openOutputStream(new FileSendWriter(this.$sendInfo));
                }
            } else {
                // Static flag shared across runs, set only when the index has reached or passed
                // the list size.
                FileSendManager.allFilesDone = true;
            }
        } catch (Exception e) {
            String message = Intrinsics.stringPlus("doInBackground: sender ", e);
            Log.i("exceptionImageAdapter", message);
            return "NotSent";
        }
        // GotResult covers both a started send and the case where all files are done.
        return "GotResult";
    }
}
