/*
 * Appends one page of the fragment's allApps to downloadedApps, taking the start from a
 * LoadNextPageScope. The fragment's delayMillis value sets the page width, and the loop is cut
 * short at the end of allApps. invoke hands each run to a new instance from create, and a failure
 * carried into invokeSuspend is rethrown before any list is read.
 */
package app.history.sent;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Copies the next page of allApps into downloadedApps, starting at pageCount - 1 (the placeholder row) and spanning
 * delayMillis + 1 indices. Always returns "GotResult".
 */
@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisAppFrag.HisRecAppFrag$Companion$LoadNextPage$doInBackground$2", f = "HisRecAppFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies pageCount and the AppListFragment whose lists are read and extended.
    public final LoadNextPageScope scope;

    public LoadNextPageCoroutine(LoadNextPageScope loadNextPageScope, Continuation<? super LoadNextPageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = loadNextPageScope;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadNextPageCoroutine(this.scope, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((LoadNextPageCoroutine) (Continuation) create((CoroutineScope) p1, (Continuation<?>) ((Continuation) p2))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Example: pageCount 11 and delayMillis 10 give i from 10 to 20 inclusive. The loop
            // stops earlier if allApps.size() is reached.
            int i = scope.pageCount - 1;
            // Inclusive end index of the page.
            int lastIndex = i + this.scope.activity.delayMillis;
            // This holds only when delayMillis is zero or more; zero copies a single entry, and a
            // negative value copies nothing.
            if (i - 1 < lastIndex) {
                while (true) {
                    // Stopping at the end of allApps means the last page may be shorter than
                    // delayMillis + 1. If pageCount is still its default -1, i starts at -2 and
                    // allApps.get throws, which the catch logs.
                    if (i >= this.scope.activity.allApps.size()) {
                        break;
                    }
                    if (i < this.scope.activity.allApps.size()) {
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: 222222 ", (Object) Boxing.boxInt(i)));
                        // This copy with selected set true is built only for the contains test,
                        // and whether it matches depends on FileItem's equality. The entry added
                        // is the original allApps item, not this copy.
                        FileItem fileItem = new FileItem();
                        fileItem.setName(this.scope.activity.allApps.get(i).getName());
                        fileItem.setPath(this.scope.activity.allApps.get(i).getPath());
                        fileItem.setCategory(this.scope.activity.allApps.get(i).getCategory());
                        fileItem.selected = true;
                        if (!this.scope.activity.downloadedApps.contains(fileItem)) {
                            this.scope.activity.downloadedApps.add(this.scope.activity.allApps.get(i));
                        }
                    } else {
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: ", (Object) Boxing.boxInt(i)));
                    }
                    // Reaching lastIndex ends the page after that index has been copied.
                    if (i == lastIndex) {
                        break;
                    }
                    i++;
                }
            }
            return "GotResult";
        }catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
            return "GotResult";
        }
    }
}
