package app.history.audio;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;

/**
 * Sets the selected flag on every item in allAudios, based on selectAllEnabled.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends h_2 implements p {
    public final SelectAllScope $this_SelectAllData;

    public SelectAllCoroutine(SelectAllScope selectAllScope, d_2<? super SelectAllCoroutine> d_2Var) {
        super(2, (d_2) d_2Var);
        $this_SelectAllData = selectAllScope;
    }



    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // selectedAudios is cleared in both branches. Selecting all therefore never keeps
            // entries from an earlier selection, and deselecting leaves it empty.
            $this_SelectAllData.activity.selectedAudios.clear();
            if($this_SelectAllData.selectAllEnabled) {
                // selectedAudios ends up holding the same objects as allAudios, in the same order.
                for(FileItem audio: $this_SelectAllData.activity.allAudios) {
                    audio.selected = true;
                    $this_SelectAllData.activity.selectedAudios.add(audio);
                }
            } else {
                for(FileItem audio: $this_SelectAllData.activity.allAudios) {
                    audio.selected = false;
                }
            }

        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final d_2<f_2> a(Object obj, d_2<?> d_2Var) {
        return (d_2<f_2>) (d_2) new SelectAllCoroutine($this_SelectAllData, (d_2) d_2Var);
    }


    @Override
    public Object d(Object yVar, Object d_2Var) {
        return ((SelectAllCoroutine) a(yVar, (d_2) d_2Var)).g(f_2.a);
    }
}
