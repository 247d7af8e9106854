package app.history.audio;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import g.f_2;
import g.h.d_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

/**
 * Deletes each selected audio file from disk and drops its entry from allAudios. It always returns
 * "GotResult", whether the loop finished or an exception cut it short.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedAudioCoroutine extends h_2 implements p {
    public final HisRecAudioScope $this_DeleteSelectedData;

    public DeleteSelectedAudioCoroutine(HisRecAudioScope scope, d_2<? super DeleteSelectedAudioCoroutine> d_2Var) {
        super(2, (d_2) d_2Var);
        $this_DeleteSelectedData = scope;
    }



    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        // One exception ends the whole loop. Items handled before it stay deleted, and the rest
        // are left as they were.
        try {
            Iterator<FileItem> it = $this_DeleteSelectedData.activity.selectedAudios.iterator();
            while (it.hasNext()) {

                FileItem fileItem = it.next();

                File file = new File(fileItem.path);
                // A file that is already gone is skipped completely: allAudios is not changed and
                // no scan broadcast is sent.
                if (file.exists()) {
                    boolean delete = file.delete();
                    if(delete) {
                        // Only the first allAudios entry with an equal path is removed, so a
                        // duplicate path stays in the list.
                        int deletedIndex = -1;
                        Log.i("deletedOrNot", "doInBackground: "+delete);
                        for (int i = 0; i < $this_DeleteSelectedData.activity.allAudios.size(); i++) {
                            if(Objects.equals($this_DeleteSelectedData.activity.allAudios.get(i).path,fileItem.path)) {
                                deletedIndex = i;
                                break;
                            }
                        }
                        if(deletedIndex != -1)
                            $this_DeleteSelectedData.activity.allAudios.remove(deletedIndex);
                    }


                    // The scan broadcast is sent even when delete() returned false, as long as the
                    // file existed beforehand.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    $this_DeleteSelectedData.activity.getFinalContext().sendBroadcast(intent);



                }

            }

        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final d_2<f_2> a(Object obj, d_2<?> d_2Var) {
        return (d_2<f_2>) (d_2) new DeleteSelectedAudioCoroutine($this_DeleteSelectedData, (d_2) d_2Var);
    }


    @Override
    public Object d(Object yVar, Object d_2Var) {
        return ((DeleteSelectedAudioCoroutine) a(yVar, (d_2) d_2Var)).g(f_2.a);
    }
}
