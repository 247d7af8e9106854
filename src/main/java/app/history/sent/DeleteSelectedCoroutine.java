/*
 * Deletes from disk each file listed in the fragment's selectedApps and drops each successfully
 * deleted entry from allApps by matching path. It also asks the media scanner to rescan every file
 * that existed. invoke first builds a fresh instance bound to the same SelectAllScope through
 * create, then runs invokeSuspend on it. Both lists and the context belong to the AppListFragment
 * held by that scope, so this coroutine changes fragment state directly. Past the initial failure
 * check, an exception only ends the loop early and is logged, and the result is "GotResult" either
 * way.
 */
package app.history.sent;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.Iterator;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisRecAppFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecAppFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Gives access to the fragment whose selectedApps and allApps lists are read and changed.
    public final SelectAllScope scope;

    public DeleteSelectedCoroutine(SelectAllScope scope, Continuation<? super DeleteSelectedCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = scope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteSelectedCoroutine(this.scope, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call gets a new instance from create, so repeated launches share no coroutine
        // state; invokeSuspend receives Unit.
        return ((DeleteSelectedCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure result, before any file is touched.
        FileUtils.throwOnFailure(obj);
        try {
            Iterator<FileItem> it = this.scope.activity.selectedApps.iterator();
            while (it.hasNext()) {
                FileItem next = it.next();
                File file = new File(next.getPath());
                // An entry whose file is already gone is skipped entirely: it gets no removal from
                // allApps and no scanner broadcast.
                if (file.exists()) {
                    boolean delete = file.delete();
                    if (delete) {
                        Log.i("deletedOrNot", Intrinsics.stringPlus("doInBackground: ", Boolean.valueOf(delete)));
                        // Linear search for the first allApps entry with the same path; i ends as
                        // its index or -1. Example: paths [a, b, c] and target b give i = 1.
                        Iterator<FileItem> it2 = this.scope.activity.allApps.iterator();
                        int i = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(it2.next().getPath(), next.getPath())) {
                                break;
                            }
                            i++;
                        }
                        if (i != -1) {
                            // Removal is by index, so only the first matching path is removed even
                            // if allApps holds duplicates.
                            this.scope.activity.allApps.remove(i);
                        }
                    }
                    // Sent for every existing file whether or not delete succeeded, so the media
                    // store rescans that path.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    this.scope.activity.getFinalContext().sendBroadcast(intent);
                }
            }
            return "GotResult";
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
            return "GotResult";
        }
    }
}
