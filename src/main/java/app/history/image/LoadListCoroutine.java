/*
 * Coroutine body that copies every FileItem in a ListRefreshScope's items into new FileItem
 * objects appended to the scope fragment's allImages. Name, path, selected, mimeType and size are
 * copied field by field. invoke runs the body at once on a fresh instance instead of suspending,
 * and both it and invokeSuspend return "GotResult" whether copying worked or failed.
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import app.filelist.model.FileItem;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super String>, Object> {
    // Supplies the source list (items) and the fragment whose allImages receives the copies.
    public final ListRefreshScope $context;

    public LoadListCoroutine(ListRefreshScope context, kotlin.coroutines.Continuation<? super LoadListCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // A new instance shares the same scope, so every copy reads and writes the same lists.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadListCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.Continuation<? super String> continuation) {
        // Runs the body synchronously in this call; its own return value is dropped.
        new LoadListCoroutine(this.$context, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            List<FileItem> list = this.$context.items;
            // A null items list throws here; the catch logs it and nothing is appended.
            kotlin.jvm.internal.Intrinsics.checkNotNull(list);
            int i = 0;
            // size holds the last index: an empty list gives -1, so the loop is skipped and
            // allImages stays unchanged.
            int size = list.size() - 1;
            if (size >= 0) {
                // Runs for i from 0 to size inclusive, ending after i == size; with 3 items it
                // copies indexes 0, 1 and 2.
                while (true) {
                    int i2 = i + 1;
                    // A new object per item, so later changes to a copy's selected flag do not
                    // touch the source item.
                    FileItem item = new FileItem();
                    List<FileItem> list2 = this.$context.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list2);
                    FileItem appInfo = list2.get(i);
                    // A null entry throws; the catch stops the loop with the earlier copies
                    // already in allImages.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appInfo);
                    item.setName(appInfo.name);
                    List<FileItem> list3 = this.$context.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list3);
                    FileItem appInfo2 = list3.get(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appInfo2);
                    item.setPath(appInfo2.path);
                    List<FileItem> list4 = this.$context.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list4);
                    FileItem appInfo3 = list4.get(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appInfo3);
                    item.selected = appInfo3.selected;
                    List<FileItem> list5 = this.$context.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list5);
                    FileItem appInfo4 = list5.get(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appInfo4);
                    item.setMimeType(appInfo4.mimeType);
                    List<FileItem> list6 = this.$context.items;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(list6);
                    FileItem appInfo5 = list6.get(i);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(appInfo5);
                    item.size = appInfo5.size;
                    // Appends without clearing, so running twice over the same items adds every
                    // item twice.
                    this.$context.activity.allImages.add(item);
                    if (i == size) {
                        break;
                    }
                    i = i2;
                }
            }
            return "GotResult";
        } catch (Exception e2) {
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: image ", e2));
            return "GotResult";
        }
    }
}
