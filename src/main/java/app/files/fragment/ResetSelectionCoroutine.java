/*
 * Coroutine body that clears the selected flag on every image, video and audio FileItem of the
 * first TransferState in the scope's defList. The three lists are processed in that order. Any
 * exception, such as get(0) on an empty defList, is logged and skips the lists not yet reached.
 * create wraps the same SelectionScope in a new instance, and invoke runs it immediately with
 * Unit.
 */
package app.files.fragment;

import android.util.Log;
import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(f = "GlobalFilesEleven.kt", l = {}, m = "invokeSuspend", c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFileEleven.GlobalFilesEleven$Companion$SetListAtStartCoroutine$doInBackground$2")
public final class ResetSelectionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SelectionScope selection;
    public ResetSelectionCoroutine(SelectionScope selection, Continuation<? super ResetSelectionCoroutine> $completion) {
        super(2, (Continuation) $completion);
        this.selection = selection;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        FileUtils.throwOnFailure($result);
        try {
            // Both conditions test for a non-empty list; the size is then read once, so the loop
            // covers only the entries present at its start.
            if (!selection.getDefList().get(0).imageFiles.isEmpty() && selection.getDefList().get(0).imageFiles.size() > 0) {
                int size2 = selection.getDefList().get(0).imageFiles.size();
                for (int i = 0; i < size2; i++) {
                    FileItem item = selection.getDefList().get(0).imageFiles.get(i);
                    // Only the flag changes: items stay in their lists, and any other holder of
                    // the same FileItem objects sees them deselected.
                    item.selected = false;
                }
            }
            if (!selection.getDefList().get(0).videoFiles.isEmpty() && selection.getDefList().get(0).videoFiles.size() > 0) {
                int size3 = selection.getDefList().get(0).videoFiles.size();
                for (int i2 = 0; i2 < size3; i2++) {
                    FileItem item2 = selection.getDefList().get(0).videoFiles.get(i2);
                    item2.selected = (false);
                }
            }
            if (!selection.getDefList().get(0).audioFiles.isEmpty() && selection.getDefList().get(0).audioFiles.size() > 0) {
                int size4 = selection.getDefList().get(0).audioFiles.size();
                for (int i3 = 0; i3 < size4; i3++) {
                    FileItem item3 = selection.getDefList().get(0).audioFiles.get(i3);
                    item3.selected = (false);
                }
            }
        } catch (Exception e) {
            // For example, an exception while clearing images also leaves the video and audio
            // flags untouched.
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResetSelectionCoroutine(this.selection, (Continuation<? super ResetSelectionCoroutine>) completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        // Runs the body directly on a new instance with Unit as the resumed value.
        return ((ResetSelectionCoroutine) (Continuation) create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
