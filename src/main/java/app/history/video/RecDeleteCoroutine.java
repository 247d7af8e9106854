/*
 * Deletes the fragment's selected videos from storage as the body of a coroutine. For each
 * selected item whose file exists, it deletes the file, removes the first entry with the same path
 * from the fragment's full video list, and sends a media-scanner broadcast for that file. The
 * holder scope supplies the fragment, so its selectedVideos and videoList are shared state changed
 * here. An exception ends the loop early and is only logged, and the result is the same marker
 * string whatever happened.
 */
package app.history.video;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Iterator;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope that launched this coroutine; its activity field is the fragment whose lists are read
    // and changed.
    public final RecDeleteScope holder;

    @Override
    public Object invoke(Object o, Object o1 ) {
        CoroutineScope yVar = (CoroutineScope) o;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o1;
        // create builds a fresh instance bound to the same holder, so each invocation runs the
        // body from the start with a unit argument.
        return ((RecDeleteCoroutine) create(yVar, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public RecDeleteCoroutine(RecDeleteScope holder2, kotlin.coroutines.Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (kotlin.coroutines.Continuation) new RecDeleteCoroutine(this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Items are not removed from selectedVideos here; each entry stays selected after its
            // file is gone.
            Iterator<FileItem> it = this.holder.activity.selectedVideos.iterator();
            while (true) {
                boolean b = it.hasNext();
                if (!b) {
                    break;
                }
                FileItem fileItem = (FileItem) it.next();
                File file = new File(fileItem.path);
                if (file.exists()) {
                    // A failed delete skips the list removal, but the scan broadcast below still
                    // runs because it only needs the file to have existed.
                    if (file.delete()) {
                        Log.i("deletedOrNot", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", Boolean.TRUE));

                        // Position of the deleted file in the full list, or -1
                        int i = 0;
                        // Linear search by path string: if the deleted path is the third entry, i
                        // ends at 2 and that entry is removed. Only the first match goes, so a
                        // duplicated path leaves later copies in the list.
                        Iterator<FileItem> it2 = this.holder.activity.videoList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(it2.next().path, fileItem.path)) {
                                break;
                            }
                            i++;
                        }

                        if (i != -1) {
                            this.holder.activity.videoList.remove(i);
                        }
                    }
                    // The scan broadcast asks the media store to recheck this path, so a deleted
                    // file drops out of media queries.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    this.holder.activity.getFinalContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // Items after the failing one are not processed; files already deleted stay deleted.
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
        }

        // The result carries no status, so a caller can't tell from it whether any deletion
        // failed.
        return "GotResult";
    }
}
