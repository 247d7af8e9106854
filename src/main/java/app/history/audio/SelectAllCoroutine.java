/*
 * Selects or deselects every audio in the fragment's allAudios according to the scope's
 * selectAllEnabled flag. It runs as a coroutine body bound to a SelectAllScope. selectedAudios is
 * cleared first, so after selecting it holds the allAudios items in order, and after deselecting
 * it is empty. create and invoke run a fresh copy at once with Unit; the body never suspends and
 * returns "GotResult".
 */
package app.history.audio;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectAllScope $this_SelectAllData;

    public SelectAllCoroutine(SelectAllScope selectAllScope, Continuation d_2Var) {
        super(2, (Continuation) d_2Var);
        $this_SelectAllData = selectAllScope;
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Clearing before the branch keeps selectedAudios from gaining duplicates when
            // select-all runs twice.
            $this_SelectAllData.activity.selectedAudios.clear();
            if($this_SelectAllData.selectAllEnabled) {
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
            // If a loop fails part way, earlier items keep their new flag and later ones keep the
            // old one.
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return (Continuation) (Continuation) new SelectAllCoroutine($this_SelectAllData, (Continuation) d_2Var);
    }


    @Override
    public Object invoke(Object yVar, Object d_2Var) {
        return ((SelectAllCoroutine) create(yVar, (Continuation) d_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
