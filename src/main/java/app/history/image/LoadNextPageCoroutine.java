/*
 * Coroutine body that adds one page of items from the fragment's allImages to displayedImages. It
 * starts at pageCount - 1 and stops at the end of allImages or after maxLoadCount + 1 indexes,
 * whichever comes first. Like the other bodies here, invoke runs it at once and the result is
 * always "GotResult".
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$LoadNextPage$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> {
    public final PagingState $context;

    public LoadNextPageCoroutine(PagingState state, kotlin.coroutines.Continuation<? super LoadNextPageCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$context = state;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadNextPageCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation);
    }

    // Runs the body synchronously in this call; its own return value is dropped.
    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super String> continuation) {
        new LoadNextPageCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // With PagingState's starting pageCount of -1, i starts at -2, the first get throws,
            // and the catch ends the call with nothing added.
            int i = this.$context.pageCount - 1;
            int end = this.$context.activity.maxLoadCount + i;
            // i - 1 < end means i <= end: with pageCount 1 and maxLoadCount 20, indexes 0 to 20
            // are visited, 21 items.
            while (i - 1 < end) {
                // Stops early once allImages runs out, so a short last page is fine.
                if (i >= this.$context.activity.allImages.size()) {
                    return "GotResult";
                }
                if (i < this.$context.activity.allImages.size()) {
                    Log.i("pagiListSize", kotlin.jvm.internal.Intrinsics.stringPlus("loadMore: 222222 ", Integer.valueOf(i)));
                    // The probe copies only name and path for the contains check; whether it
                    // matches a shown item depends on FileItem.equals.
                    FileItem item = new FileItem();
                    item.setName(this.$context.activity.allImages.get(i).name);
                    item.setPath(this.$context.activity.allImages.get(i).path);
                    item.selected = true;
                    if (!this.$context.activity.displayedImages.contains(item)) {
                        // The instance from allImages is added, not the probe, so both lists share
                        // the same objects.
                        this.$context.activity.displayedImages.add(this.$context.activity.allImages.get(i));
                    }
                } else {
                    Log.i("pagiListSize", kotlin.jvm.internal.Intrinsics.stringPlus("loadMore: ", Integer.valueOf(i)));
                }
                i++;
            }
            return "GotResult";
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
            return "GotResult";
        }
    }
}
