/*
 * Fills the fragment's allAudios with the result of AudioRecentFragment.loadRecentAudios, called
 * with the fragment's context. It runs as a coroutine body bound to a SetListAtStartScope. invoke
 * runs the load itself instead of going through create, and invokeSuspend repeats the same load.
 * Either way a failure is logged, allAudios keeps its previous value, and the result is
 * "GotResult".
 */
package app.history.audio;

import android.util.Log;

import app.coroutines.util.FileUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SetListAtStartScope $this_SetListAtStart;

    public SetListAtStartCoroutine2(SetListAtStartScope selectAllScope, Continuation d_2Var) {
        super(2, (Continuation) d_2Var);
        $this_SetListAtStart = selectAllScope;
    }


    @Override
    public Object invoke(Object yVar, Object obj) {
        Continuation d_2Var = (Continuation) obj;
        SetListAtStartScope scope = $this_SetListAtStart;
        // The continuation's context is read but not used, and a null continuation is allowed.
        if (d_2Var != null) {
            d_2Var.getContext();
        }
        FileUtils.throwOnFailure(Unit.INSTANCE);
        try {
            scope.activity.allAudios = AudioRecentFragment.loadRecentAudios(scope.activity.getFinalContext());
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // The list is replaced rather than merged, so any earlier entries in allAudios are
            // dropped.
            $this_SetListAtStart.activity.allAudios = AudioRecentFragment.loadRecentAudios($this_SetListAtStart.activity.getFinalContext());
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return (Continuation) (Continuation) new SetListAtStartCoroutine2($this_SetListAtStart, (Continuation) d_2Var);
    }

}
