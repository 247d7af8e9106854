/*
 * Sets the selection state of every entry in the fragment's allApps and rebuilds selectedApps to
 * match. With the scope's selectAll flag set, each item is marked selected and added to
 * selectedApps in allApps order. Otherwise each item is unmarked and selectedApps stays empty.
 * create carries the same SelectAllScope2 into each new instance.
 */
package app.history.sent;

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

import java.util.Iterator;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisRecAppFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecAppFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectAllScope2 scope;

    public SelectAllCoroutine(SelectAllScope2 selectAllScope2, Continuation<? super SelectAllCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = selectAllScope2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SelectAllCoroutine(this.scope, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SelectAllCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried in obj before the lists are changed.
        FileUtils.throwOnFailure(obj);
        try {
            // Cleared first so a repeated select-all adds no duplicates and a deselect leaves the
            // list empty.
            this.scope.activity.selectedApps.clear();
            if (this.scope.selectAll) {
                for (FileItem fileItem : this.scope.activity.allApps) {
                    fileItem.selected = true;
                    this.scope.activity.selectedApps.add(fileItem);
                }
            } else {
                Iterator<FileItem> it = this.scope.activity.allApps.iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
