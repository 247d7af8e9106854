package app.history.audio;

import android.util.Log;

import app.coroutines.util.FileUtils;

import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;

/**
 * Replaces allAudios with a newly loaded list. loadedAudios is not touched here.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine2 extends h_2 implements p {
    public final SetListAtStartScope $this_SetListAtStart;

    public SetListAtStartCoroutine2(SetListAtStartScope selectAllScope, d_2<? super SetListAtStartCoroutine2> d_2Var) {
        super(2, (d_2) d_2Var);
        $this_SetListAtStart = selectAllScope;
    }


    // This d() runs the load directly instead of creating a copy through a() and calling g(). Both
    // paths perform the same load.
    @Override
    public Object d(Object yVar, Object obj) {
        d_2 d_2Var = (d_2) obj;
        SetListAtStartScope scope = $this_SetListAtStart;
        if (d_2Var != null) {
            d_2Var.getContext();
        }
        FileUtils.throwOnFailure(f_2.a);
        try {
            // If loading throws, allAudios keeps its previous list and the exception is only
            // logged.
            scope.activity.allAudios = AudioRecentFragment.loadRecentAudios(scope.activity.getFinalContext());
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            $this_SetListAtStart.activity.allAudios = AudioRecentFragment.loadRecentAudios($this_SetListAtStart.activity.getFinalContext());
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final d_2<f_2> a(Object obj, d_2<?> d_2Var) {
        return (d_2<f_2>) (d_2) new SetListAtStartCoroutine2($this_SetListAtStart, (d_2) d_2Var);
    }

}
