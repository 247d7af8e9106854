package app.history.audio;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;

import java.util.Iterator;
import java.util.Objects;

/**
 * For each selected audio, asks the view model to delete its path, then removes the first
 * allAudios entry with the same path.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisSentAudioFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisSentAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedSentCoroutine extends h_2 implements p {
    public final DeleteSelectedHelper $this_DeleteSelectedData;

    public DeleteSelectedSentCoroutine(DeleteSelectedHelper deleteSelectedHelper, d_2<? super DeleteSelectedSentCoroutine> d_2Var) {
        super(2, (d_2) d_2Var);
        $this_DeleteSelectedData = deleteSelectedHelper;
    }



    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        // An exception at any step ends the loop. Items already handled stay removed.
        try {
            Iterator<FileItem> it = $this_DeleteSelectedData.activity.selectedAudios.iterator();
            while (it.hasNext()) {

                FileItem fileItem = it.next();
                // The allAudios entry below is removed whatever deleteAudio did, unless
                // deleteAudio threw.
                $this_DeleteSelectedData.activity.getAudioViewModel().deleteAudio(fileItem.path);

                int delIndex=-1;
                // This is a linear scan using Objects.equals, so two null paths count as equal.
                // Only the first match is removed.
                for(int i=0;i<$this_DeleteSelectedData.activity.allAudios.size();i++) {
                    FileItem fileItemFinded = $this_DeleteSelectedData.activity.allAudios.get(i);
                    if (Objects.equals(fileItemFinded.path, fileItem.path)) {
                        delIndex = i;
                        break;
                    }
                }
                if(delIndex != -1) {
                    Log.i("restartAgain", "doInBackground: image yes 111 ");
                    $this_DeleteSelectedData.activity.allAudios.remove(delIndex);
                } else {
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                }

            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final d_2<f_2> a(Object obj, d_2<?> d_2Var) {
        return (d_2<f_2>) (d_2) new DeleteSelectedSentCoroutine($this_DeleteSelectedData, (d_2) d_2Var);
    }


    @Override
    public Object d(Object yVar, Object d_2Var) {
        return ((DeleteSelectedSentCoroutine) a(yVar, (d_2) d_2Var)).g(f_2.a);
    }
}
