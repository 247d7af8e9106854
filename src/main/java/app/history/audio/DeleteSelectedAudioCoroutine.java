/*
 * Deletes each selected audio file from storage and drops it from the fragment's full list. It
 * runs as a coroutine body bound to a HisRecAudioScope. create makes a fresh copy tied to the same
 * scope, and invoke builds one and runs invokeSuspend with Unit. invokeSuspend does all the work
 * in one pass, since it never suspends, reading and changing selectedAudios and allAudios on the
 * scope's fragment and returning "GotResult".
 */
package app.history.audio;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class DeleteSelectedAudioCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Scope whose fragment owns the selectedAudios and allAudios lists this body reads and
    // changes.
    public final HisRecAudioScope $this_DeleteSelectedData;

    public DeleteSelectedAudioCoroutine(HisRecAudioScope scope, Continuation d_2Var) {
        super(2, (Continuation) d_2Var);
        $this_DeleteSelectedData = scope;
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            Iterator<FileItem> it = $this_DeleteSelectedData.activity.selectedAudios.iterator();
            while (it.hasNext()) {

                FileItem fileItem = it.next();

                File file = new File(fileItem.path);
                // Paths that no longer exist are skipped entirely: no delete, no list change and
                // no scan broadcast.
                if (file.exists()) {
                    boolean delete = file.delete();
                    if(delete) {
                        // Only the first allAudios entry with an equal path is removed; -1 means
                        // none matched, and then the list is left alone.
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


                    // The scan broadcast goes out for every file that existed, whether or not
                    // delete returned true, so the media store is asked to refresh its entry for
                    // that path.
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    $this_DeleteSelectedData.activity.getFinalContext().sendBroadcast(intent);



                }

            }

        } catch (Exception e) {
            // Any exception ends the whole loop: files already handled stay deleted, and later
            // selections are not touched.
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return (Continuation) (Continuation) new DeleteSelectedAudioCoroutine($this_DeleteSelectedData, (Continuation) d_2Var);
    }


    @Override
    public Object invoke(Object yVar, Object d_2Var) {
        return ((DeleteSelectedAudioCoroutine) create(yVar, (Continuation) d_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
