/*
 * Selects or clears every image of the recent-images fragment, depending on the keepAlive flag of
 * the SelectAllHelper it runs for. Each FileItem's selected flag is updated in allImages, and
 * selectedImages is rebuilt to match. invoke runs this at once and yields "GotResult".
 */
package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisRecImageFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecImageFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllDataTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final SelectAllHelper scope;

    public SelectAllDataTask(SelectAllHelper selectAllHelper, Continuation<? super SelectAllDataTask> completion) {
        super(2, (Continuation) completion);
        this.scope = selectAllHelper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SelectAllDataTask(this.scope, (Continuation) completion);
    }

    @Override
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super String> completion) {
        new SelectAllDataTask(this.scope, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // selectedImages is emptied first in both branches, so selecting never duplicates
            // entries and clearing leaves it empty.
            this.scope.activity.selectedImages.clear();
            if (this.scope.keepAlive) {
                // With keepAlive true, selectedImages ends up holding the same items as allImages
                // in the same order, for example 25 of 25.
                for (FileItem fileItem : this.scope.activity.allImages) {
                    fileItem.selected = true;
                    this.scope.activity.selectedImages.add(fileItem);
                }
            } else {
                // With keepAlive false, only the flags are reset; allImages itself is left intact.
                Iterator<FileItem> it = this.scope.activity.allImages.iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
            }
        } catch (Exception e) {
            // An exception partway through leaves some items changed and others not.
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }
}
