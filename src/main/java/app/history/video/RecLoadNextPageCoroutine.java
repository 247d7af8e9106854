/*
 * Appends the next page of videos from the fragment's full list to its shown list as a coroutine
 * body. The start index is the holder's currentPage minus one, and the page length comes from the
 * fragment's delayMillis field. Before adding an item, a copy of it is tested against videoItems
 * so entries already shown are skipped. The loop returns once the index reaches the end of
 * videoList, and exceptions are only logged.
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

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$LoadNextPage$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecLoadNextPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecLoadNextPageScope holder;

    public RecLoadNextPageCoroutine(RecLoadNextPageScope holder2, kotlin.coroutines.Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (kotlin.coroutines.Continuation) new RecLoadNextPageCoroutine(this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope yVar = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        return ((RecLoadNextPageCoroutine) create(yVar, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // With currentPage 1 and delayMillis 10, numberToLoad starts at 0 and lastIndex is 10,
            // so the loop runs while numberToLoad is below 11 and copies indices 0 through 10
            // where they exist.
            int numberToLoad = holder.currentPage - 1;
            int lastIndex = this.holder.activity.delayMillis + numberToLoad;
            // Copy the next page of the full list into the shown list
            while (numberToLoad - 1 < lastIndex) {
                if (numberToLoad < holder.activity.videoList.size()) {
                    if (numberToLoad < holder.activity.videoList.size()) {
                        Log.i("pagiListSize", kotlin.jvm.internal.Intrinsics.stringPlus("loadMore: 222222 ", new Integer(numberToLoad)));
                        // The copy is used only for the contains test; the entry from videoList
                        // itself, not the copy, is what gets added.
                        FileItem fileItem = new FileItem();
                        fileItem.setName(holder.activity.videoList.get(numberToLoad).name);
                        fileItem.setPath(holder.activity.videoList.get(numberToLoad).path);
                        fileItem.category = holder.activity.videoList.get(numberToLoad).category;
                        fileItem.selected = true;
                        if (!holder.activity.videoItems.contains(fileItem)) {
                            holder.activity.videoItems.add(holder.activity.videoList.get(numberToLoad));
                        }
                    } else {
                        Log.i("pagiListSize", kotlin.jvm.internal.Intrinsics.stringPlus("loadMore: ", new Integer(numberToLoad)));
                    }
                    numberToLoad++;
                } else {
                    // Reaching the end of videoList returns at once, so a short last page adds
                    // only the items that remain.
                    return "GotResult";
                }
            }

        } catch (Exception e) {
            // An exception leaves the items added before it in videoItems.
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
