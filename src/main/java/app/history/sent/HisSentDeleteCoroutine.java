/*
 * Removes every checked entry from the sender view model's sent records and from the fragment's
 * allApps list. invokeSuspend walks activity.checkedApps and passes each path to removeSentFile.
 * It then finds and removes the first allApps entry with that path. The fragment comes from the
 * ActivityScope passed in, and create rebuilds the coroutine around that same scope for each
 * invocation.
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

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisSentAppFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisSentAppFrag.kt", l = {}, m = "invokeSuspend")
public final class HisSentDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityScope scope;

    public HisSentDeleteCoroutine(ActivityScope activityScope, Continuation<? super HisSentDeleteCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = activityScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new HisSentDeleteCoroutine(this.scope, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((HisSentDeleteCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Entries are processed in checkedApps order; an exception at any point skips the
            // remaining entries but still returns "GotResult".
            Iterator<FileItem> it = this.scope.activity.checkedApps.iterator();
            while (it.hasNext()) {
                FileItem checkedFile = it.next();
                // The view model is told first, so an entry may be removed there even when it has
                // no row in allApps.
                this.scope.activity.getSenderViewModel().removeSentFile(checkedFile.getPath());
                // First-match lookup: i becomes the position of the first equal path, or -1 when
                // none matches. For example, target c in [a, b, c] gives 2.
                Iterator<FileItem> it2 = this.scope.activity.allApps.iterator();
                int i = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(it2.next().getPath(), checkedFile.getPath())) {
                        break;
                    }
                    i++;
                }
                if (i != -1) {
                    Log.i("restartAgain", "doInBackground: image yes 111 ");
                    this.scope.activity.allApps.remove(i);
                } else {
                    // With no matching row nothing is removed; only the miss is logged.
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                }
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
