/*
 * Coroutine body that sets the selected flag on every item in the fragment's allImages to match
 * SentImageSelector.selected. When selecting, it also refills selectedImages with every item; when
 * deselecting, selectedImages is left empty. invoke runs the body at once, and the result is
 * always "GotResult".
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.Iterator;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$SelectAllData$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> {
    public final SentImageSelector $context;

    public SelectAllCoroutine(SentImageSelector context, kotlin.coroutines.Continuation<? super SelectAllCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SelectAllCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation);
    }

    // Runs the body synchronously in this call; its own return value is dropped.
    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super String> continuation) {
        new SelectAllCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Cleared in both branches, so selecting never duplicates entries and deselecting
            // empties the selection.
            this.$context.activity.selectedImages.clear();
            if (this.$context.selected) {
                // With 5 images, all 5 are flagged and selectedImages holds those same 5
                // instances.
                for (FileItem item : this.$context.activity.allImages) {
                    item.selected = true;
                    this.$context.activity.selectedImages.add(item);
                }
            } else {
                // Only the flags change here; selectedImages stays empty after the clear above.
                Iterator<FileItem> it = this.$context.activity.allImages.iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
            }
        } catch (Exception e2) {
            // An exception partway through leaves the items visited before it updated.
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e2));
        }
        return "GotResult";
    }
}
