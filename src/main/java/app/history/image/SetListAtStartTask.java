/*
 * Loads the full image list for the recent-images fragment at start by calling
 * RecentImagesFragment.queryRecentImages with the fragment's context and storing the result in
 * allImages. It reaches the fragment through SetListAtStartScope and, like the sibling tasks,
 * invoke runs it at once and yields "GotResult".
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisRecImageFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecImageFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final SetListAtStartScope scope;

    public SetListAtStartTask(SetListAtStartScope setListAtStartScope, Continuation<? super SetListAtStartTask> completion) {
        super(2, (Continuation) completion);
        this.scope = setListAtStartScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetListAtStartTask(this.scope, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        new SetListAtStartTask(this.scope, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // allImages is replaced by the new list, not merged with what it held before.
            this.scope.activity.allImages = RecentImagesFragment.queryRecentImages(this.scope.activity.getFinalContext());
        } catch (Exception e) {
            // On failure, allImages keeps its previous value and only a log entry records the
            // error.
            Log.i("exceptionImageAdapter", "doInBackground: image " + e);
        }
        return "GotResult";
    }
}
