/*
 * Copies every FileItem flagged selected in the scope's defList into the fragment's checkedFiles,
 * in list order. invoke and invokeSuspend carry the same loop. Both return the same marker string
 * whether the loop finished or an exception was logged.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import app.coroutines.util.FileUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFileEleven.NestedFile11Frag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "NestedFile11Frag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Shared with the launching code; it supplies both defList and the fragment that receives the
    // selected items.
    public final ListLoaderScope scope;

    public SetListAtStartCoroutine(ListLoaderScope scope, kotlin.coroutines.Continuation<? super SetListAtStartCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.scope = scope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SetListAtStartCoroutine(scope, (kotlin.coroutines.Continuation) completion);
    }

    // Runs the body directly instead of creating a new coroutine instance
    @Override
    public Object invoke(Object coroutineScope, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        ListLoaderScope loaderScope = this.scope;
        if (continuation != null) {
            // The context is read and dropped; nothing from the continuation affects the copy.
            continuation.getContext();
        }
        FileUtils.checkResult(kotlin.Unit.INSTANCE);
        try {
            // The size is taken once; if defList shrinks during the loop, get throws, the catch
            // logs it, and items added so far stay.
            int size = loaderScope.getDefList().size();
            for (int index = 0; index < size; index++) {
                if (loaderScope.getDefList().get(index).selected) {
                    NestedFilesFragment activity = loaderScope.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // checkedFiles is not cleared first, so each run appends again. Example: a
                    // defList of four items with the second and fourth selected adds those two, in
                    // that order.
                    activity.checkedFiles.add(loaderScope.getDefList().get(index));
                }
            }
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ");
        } catch (Exception e3) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e3);
        }
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.checkResult(result);
        try {
            // Same pass as in invoke; invokeSuspend runs when the coroutine machinery resumes this
            // instance.
            int size = this.scope.getDefList().size();
            for (int index = 0; index < size; index++) {
                if (this.scope.getDefList().get(index).selected) {
                    ListLoaderScope loaderScope = this.scope;
                    NestedFilesFragment activity = loaderScope.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    // activity is read and checked again for each selected item; a null throws
                    // UninitializedPropertyAccessException, which the catch below logs.
                    activity.checkedFiles.add(loaderScope.getDefList().get(index));
                }
            }
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ");
        } catch (Exception e3) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e3);
        }
        return "GotResult";
    }
}
