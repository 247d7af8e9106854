/*
 * Deletes the files behind the entries in the recent-images fragment's selectedImages, drops each
 * deleted entry from its allImages list, and asks the media scanner to rescan each existing file
 * path. The fragment is reached through the DeleteTaskScope passed in, so that scope must have
 * captured a live fragment before this runs. invoke runs the body straight away on the calling
 * thread and always yields "GotResult". The work reports nothing back, and failures only show up
 * in the log.
 */
package app.history.image;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.io.File;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisRecImageFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecImageFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedDataTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final DeleteTaskScope scope;

    public DeleteSelectedDataTask(DeleteTaskScope deleteTaskScope, Continuation<? super DeleteSelectedDataTask> completion) {
        super(2, (Continuation) completion);
        this.scope = deleteTaskScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DeleteSelectedDataTask(this.scope, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        // create and invoke each build a fresh instance bound to the same scope, so no state
        // carries over between runs.
        new DeleteSelectedDataTask(this.scope, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            Iterator<FileItem> it = this.scope.activity.selectedImages.iterator();
            while (it.hasNext()) {
                FileItem selected = it.next();
                File file = new File(selected.getPath());
                if (file.exists()) {
                    boolean delete = file.delete();
                    if (delete) {
                        // index ends as the position of the first allImages entry with the same
                        // path, or -1 when none matches; for example, paths [a, b, c] with b
                        // selected give 1, so b is removed.
                        int index = 0;
                        Log.i("deletedOrNot", "doInBackground: " + delete);
                        // Find the deleted file in the full list by its path.
                        Iterator<FileItem> all = this.scope.activity.allImages.iterator();
                        while (true) {
                            if (!all.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(all.next().getPath(), selected.getPath())) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            this.scope.activity.allImages.remove(index);
                        }
                    }
                    // The scan broadcast goes out for every existing file, whether or not delete
                    // succeeded, so the media index catches up with what is on disk.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    this.scope.activity.getFinalContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // An exception stops the loop at that item; files already handled stay deleted, and
            // the task still returns its usual result.
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }
}
