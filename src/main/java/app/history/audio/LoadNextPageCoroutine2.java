/*
 * Copies the next page of recent audio entries from the fragment's allAudios into loadedAudios. It
 * runs as a coroutine body bound to a LoadNextPageScope. The page start comes from the scope's
 * currentPage and its length from the fragment's refreshDelay, so currentPage must be set before
 * launch. create makes a fresh body on the same scope, and invoke runs it at once with Unit; it
 * returns "GotResult" without suspending.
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

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAudioFrag.HisRecAudioFrag$Companion$LoadNextPage$doInBackground$2", f = "HisRecAudioFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoadNextPageScope $this_LoadNextPage;

    public LoadNextPageCoroutine2(LoadNextPageScope loadNextPageScope, Continuation d_2Var) {
        super(2, (Continuation) d_2Var);
        $this_LoadNextPage = loadNextPageScope;
    }



    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            int currentPage = $this_LoadNextPage.currentPage;
            // Example: currentPage 1 and refreshDelay 9 give indices 0 to 9 inclusive, ten items;
            // if allAudios holds only 6, the loop breaks after index 5. If currentPage is still
            // its default -1, the first index is -2, get throws, and the catch logs it, so nothing
            // is copied.
            int size = currentPage - 1;

            // Copies the next block of items from allAudios into loadedAudios
            for (int i = size; i <= size + $this_LoadNextPage.activity.refreshDelay; i++) {
                if(i < $this_LoadNextPage.activity.allAudios.size()) {
                    if(i < $this_LoadNextPage.activity.allAudios.size()) {
                        Log.i("pagiListSize", "loadMore: 222222 " + i);
                        // The probe copies name, path and category with selected set to true only
                        // for the contains check. The original allAudios item is what gets added,
                        // not the probe. Whether a match is found depends on FileItem's equals.
                        FileItem _fileItem = new FileItem();
                        _fileItem.setName($this_LoadNextPage.activity.allAudios.get(i).name);
                        _fileItem.setPath($this_LoadNextPage.activity.allAudios.get(i).path);
                        _fileItem.category = $this_LoadNextPage.activity.allAudios.get(i).category;
                        _fileItem.selected = true;

                        if (!$this_LoadNextPage.activity.loadedAudios.contains(_fileItem)) {
                            $this_LoadNextPage.activity.loadedAudios.add($this_LoadNextPage.activity.allAudios.get(i));
                        }
                    } else {
                        Log.i("pagiListSize", "loadMore: "+i);
                    }
                } else {
                    break;
                }
            }

        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: "+e);
        }

        return "GotResult";
    }

    @Override
    public final Continuation create(Object obj, Continuation d_2Var) {
        return (Continuation) (Continuation) new LoadNextPageCoroutine2($this_LoadNextPage, (Continuation) d_2Var);
    }


    @Override
    public Object invoke(Object yVar, Object d_2Var) {
        return ((LoadNextPageCoroutine2) create(yVar, (Continuation) d_2Var)).invokeSuspend(Unit.INSTANCE);
    }
}
