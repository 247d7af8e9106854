/*
 * Selects or clears every video of the fragment as a coroutine body, driven by the holder's
 * selectAll flag. It first empties selectedVideos, then either marks each videoList item selected
 * and adds it to selectedVideos, or marks each item unselected. The holder's activity is the
 * fragment whose lists and items are changed; exceptions are only logged and the result is a fixed
 * string.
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

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecSelectAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies both the fragment and the selectAll flag read by the body.
    public final SelectAllController holder;

    public RecSelectAllCoroutine(SelectAllController holder2, kotlin.coroutines.Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (kotlin.coroutines.Continuation) new RecSelectAllCoroutine(this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope yVar = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return ((RecSelectAllCoroutine) create(yVar, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Clearing first means select-all leaves selectedVideos matching videoList item for
            // item, with no duplicates from an earlier partial selection, and deselect leaves it
            // empty.
            this.holder.activity.selectedVideos.clear();
            if (this.holder.selectAll) {
                for (FileItem fileItem : this.holder.activity.videoList) {
                    fileItem.selected = true;
                    this.holder.activity.selectedVideos.add(fileItem);
                }
            } else {
                // Only the flags need resetting here; selectedVideos was already emptied above.
                for (FileItem fileItem : this.holder.activity.videoList) {
                    fileItem.selected = false;
                }
            }
        } catch (Exception e) {
            // An exception partway through leaves some items flagged and others not.
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
