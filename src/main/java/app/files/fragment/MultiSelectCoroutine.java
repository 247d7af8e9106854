/*
 * Coroutine body that grants and adds the files picked in a multi-selection. For each ClipData
 * item of the task it takes a persistable URI permission using the fragment's takeFlags, then
 * passes the URI to NestedFilesFragment.addFileFromUri together with task.items. create builds a
 * fresh instance around the same task, and invoke creates and runs it at once with Unit. Failures
 * are only logged, and the result is the same string either way.
 */
package app.files.fragment;

import android.content.ClipData;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(f = "NestedFile11Frag.kt", l = {}, m = "invokeSuspend", c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFileEleven.NestedFile11Frag$Companion$MultiSelectCoroutine$doInBackground$2")
public final class MultiSelectCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MultiSelectTask task;
    public MultiSelectCoroutine(MultiSelectTask task, Continuation<? super MultiSelectCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FileUtils.throwOnFailure($result);
        try {
            int i = 0;
            // The count is read once. If fetching the clip data throws, the outer catch logs the
            // error and no item is processed.
            final int numOfItemsGi = task.getClipData().getItemCount();
            // Items are handled in order. An exception on one item is logged and skips only that
            // item; the items after it are still granted and added.
            while (i < numOfItemsGi) {
                final int index = i;
                i++;
                try {

                // The permission is taken before the file is added. If taking it throws, the item
                // is skipped rather than added without a grant.
                task.activity.requireContext().getContentResolver().takePersistableUriPermission(task.getClipData().getItemAt(index).getUri(), task.activity.takeFlags);

                ClipData.Item path = task.getClipData().getItemAt(index);

                final NestedFilesFragment nestedActiv = task.activity;
                Uri uri = path.getUri();
                Intrinsics.checkNotNullExpressionValue(uri, "path.uri");
                // The context comes from the weak reference; if that fragment is gone, get returns
                // null and the call throws, which is logged as that item's error.
                NestedFilesFragment.addFileFromUri(nestedActiv,  uri, task.activityReference.get().requireContext(), task.items);
                } catch (Exception e) {
                    Log.i("uriGot", Intrinsics.stringPlus("Size: Error ", e));
                }
            }
        }
        catch (Exception e) {
            Log.i("uriGot", Intrinsics.stringPlus("Size: Error ", e));
        }
        // Returned whether all, some or none of the items succeeded, so callers cannot detect
        // failures from it.
        return "GotResult";
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each coroutine start gets a new instance that shares the same task object.
        return (Continuation<Unit>) (Continuation) new MultiSelectCoroutine(this.task, (Continuation<? super MultiSelectCoroutine>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((MultiSelectCoroutine) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
