/*
 * Fills the fragment's allApps with the initial list of app files, choosing the query by platform
 * version. Both queries get the fragment's context and the fragment itself. A failure leaves
 * allApps as it was and is logged, and the coroutine still yields "GotResult".
 */
package app.history.sent;

import android.os.Build;
import android.util.Log;

import app.coroutines.util.FileUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisRecAppFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecAppFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SetListAtStartScope scope;

    public SetListAtStartCoroutine(SetListAtStartScope setListAtStartScope, Continuation<? super SetListAtStartCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = setListAtStartScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SetListAtStartCoroutine(this.scope, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((SetListAtStartCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // API level 30 is Android 11. For example, SDK 33 uses getDownloadedApps and SDK 29
            // uses queryAppFiles.
            if (30 <= Build.VERSION.SDK_INT) {
                // The list is replaced by assignment, not appended to, so earlier contents are
                // discarded.
                this.scope.activity.allApps = AppListFragment.getDownloadedApps(this.scope.activity.getFinalContext(), this.scope.activity);
            } else {
                this.scope.activity.allApps = AppListFragment.queryAppFiles(this.scope.activity.getFinalContext(), this.scope.activity);
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
