/*
 * Appends the next slice of the recent-images fragment's allImages to its imageList, skipping
 * entries already present. The start comes from the scope's pageIndex, and the slice width from
 * the fragment's delayMillis field. Like the sibling tasks, invoke runs the body at once and
 * yields "GotResult".
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisRecImageFrag$Companion$LoadNextPage$doInBackground$2", f = "HisRecImageFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final LoadNextPageScope scope;

    public LoadNextPageTask(LoadNextPageScope loadNextPageScope, Continuation<? super LoadNextPageTask> completion) {
        super(2, (Continuation) completion);
        this.scope = loadNextPageScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LoadNextPageTask(this.scope, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        new LoadNextPageTask(this.scope, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            int i = this.scope.pageIndex - 1;
            // The loop runs while i <= end, covering indices pageIndex-1 through
            // pageIndex-1+delayMillis; for example, pageIndex 11 and delayMillis 10 visit indices
            // 10 to 20, which is eleven items.
            int end = this.scope.activity.delayMillis + i;
            while (i - 1 < end) {
                // Reaching the end of allImages ends the page early.
                if (i >= this.scope.activity.allImages.size()) {
                    return "GotResult";
                }
                if (i < this.scope.activity.allImages.size()) {
                    Log.i("pagiListSize", "loadMore: 222222 " + i);
                    FileItem fileItem = new FileItem();
                    fileItem.setName(this.scope.activity.allImages.get(i).getName());
                    fileItem.setPath(this.scope.activity.allImages.get(i).getPath());
                    fileItem.selected = true;
                    // The probe copies name and path and sets selected, so whether an entry counts
                    // as present depends on FileItem's equality; the original allImages item, not
                    // the probe, is the one added.
                    if (!this.scope.activity.imageList.contains(fileItem)) {
                        this.scope.activity.imageList.add(this.scope.activity.allImages.get(i));
                    }
                } else {
                    Log.i("pagiListSize", "loadMore: " + i);
                }
                i++;
            }
            return "GotResult";
        } catch (Exception e) {
            // A negative start index makes get throw; like any other exception, it is logged and
            // the page load ends.
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }
}
