/*
 * Removes the fragment's selected videos from its sent history as a coroutine body. For each
 * selected item it first asks the fragment's sender view model to remove the path, then drops the
 * first allVideos entry with the same path, logging whether a match was found. An exception stops
 * the loop and is only logged.
 */
package app.history.video;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisSentVideoFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisSentVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class SentDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Its activity field is the fragment whose selectedVideos and allVideos are used.
    public final SentVideoHolder holder;

    public SentDeleteCoroutine( SentVideoHolder SentVideoHolder, kotlin.coroutines.Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = SentVideoHolder;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (kotlin.coroutines.Continuation) new SentDeleteCoroutine( this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope yVar = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return ((SentDeleteCoroutine) create(yVar, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Index of the matching entry in allVideos, or -1 when none matches.
        int i;
        FileUtils.throwOnFailure(obj);
        try {
            // The view model call comes before the list search, so it runs even when allVideos has
            // no matching entry.
            for (FileItem fileItem : (this.holder.activity).selectedVideos) {
                (this.holder.activity).getSenderViewModel().removeSentFile(fileItem.path);
                Iterator<FileItem> it = (this.holder.activity).allVideos.iterator();
                // Counts entries passed: a match at the third entry leaves i2 at 2, which becomes
                // i.
                int i2 = 0;

                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (Intrinsics.areEqual(it.next().path, fileItem.path)) {
                        i = i2;
                        break;
                    } else {
                        i2 = i2 + 1;
                    }
                }

                // Only the first match is removed; selectedVideos is left unchanged.
                if (i != -1) {
                    Log.i("restartAgain", "doInBackground: image yes 111 ");
                    (this.holder.activity).allVideos.remove(i);
                } else {
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                }
            }
        } catch (Exception e) {
            // An exception skips the remaining selected items; removals already made stay made.
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
