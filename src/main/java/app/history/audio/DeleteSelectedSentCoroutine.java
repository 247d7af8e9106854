/*
 * Removes each selected sent audio through the fragment's audio view model and drops the matching
 * entry from allAudios. It runs as a coroutine body bound to a DeleteSelectedHelper. Nothing here
 * deletes a file directly; removeSentFile receives only the path. create copies the body onto the
 * same helper, invoke runs it at once with Unit, and invokeSuspend never suspends and returns
 * "GotResult".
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

import java.util.Iterator;
import java.util.Objects;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisSentAudioFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisSentAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedSentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeleteSelectedHelper $this_DeleteSelectedData;

    public DeleteSelectedSentCoroutine(DeleteSelectedHelper deleteSelectedHelper, Continuation d_2Var) {
        super(2, (Continuation) d_2Var);
        $this_DeleteSelectedData = deleteSelectedHelper;
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            Iterator<FileItem> it = $this_DeleteSelectedData.activity.selectedAudios.iterator();
            while (it.hasNext()) {

                FileItem fileItem = it.next();
                // The allAudios entry below is removed whatever removeSentFile did, unless
                // removeSentFile threw.
                $this_DeleteSelectedData.activity.getAudioViewModel().removeSentFile(fileItem.path);

                // Linear search for the first entry with the same path; with 3 selected items and
                // 100 entries this makes at most 300 comparisons over the loop.
                int delIndex=-1;
                for(int i=0;i<$this_DeleteSelectedData.activity.allAudios.size();i++) {
                    FileItem fileItemFinded = $this_DeleteSelectedData.activity.allAudios.get(i);
                    if (Objects.equals(fileItemFinded.path, fileItem.path)) {
                        delIndex = i;
                        break;
                    }
                }
                // The two log lines tell a found-and-removed item apart from one with no matching
                // path, which leaves allAudios unchanged.
                if(delIndex != -1) {
                    Log.i("restartAgain", "doInBackground: image yes 111 ");
                    $this_DeleteSelectedData.activity.allAudios.remove(delIndex);
                } else {
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                }

            }
        } catch (Exception e) {
            // An exception from removeSentFile or the list access stops the loop; items handled
            // before it stay removed.
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return (Continuation) (Continuation) new DeleteSelectedSentCoroutine($this_DeleteSelectedData, (Continuation) d_2Var);
    }


    @Override
    public Object invoke(Object yVar, Object d_2Var) {
        return ((DeleteSelectedSentCoroutine) create(yVar, (Continuation) d_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
