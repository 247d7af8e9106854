/*
 * The coroutine body behind RecFileLoader's background step. It lists received files with a method
 * chosen by Android version and stores the result in the loader's fragment as fileCategories. On
 * API level 30 and above it calls ReceivedFilesFragment.scanDownloadFolder, and below that
 * queryMediaFiles, both with the fragment's final context. invoke and invokeSuspend each run this
 * same work directly. Both return the marker "GotResult" whether or not the scan succeeded. create
 * builds a fresh instance bound to the same loader.
 */
package app.history.files;

import android.os.Build;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.media.TransferState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisFilesFrag.HisRecFileFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecFileFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadRecFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // This is the loader whose activity field supplies both the context for the scan and the
    // fragment that receives the result.
    public final RecFileLoader task;

    // The scope argument is not used, and the continuation is only read for its context. The scan
    // runs inline here instead of going through create and invokeSuspend.
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        RecFileLoader task = this.task;
        if (continuation != null) {
            continuation.getContext();
        }
        FileUtils.throwOnFailure(Unit.INSTANCE);
        try {
            ReceivedFilesFragment fragment;
            ArrayList<TransferState> arrayList;
            // Level 30 is Android 11. For example, a device reporting 33 uses scanDownloadFolder
            // and one reporting 29 uses queryMediaFiles.
            if (Build.VERSION.SDK_INT >= 30) {
                fragment = task.activity;
                // A null activity throws UninitializedPropertyAccessException, a RuntimeException.
                // The catch below logs it and fileCategories keeps its previous value.
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                arrayList = ReceivedFilesFragment.scanDownloadFolder(fragment.getFinalContext());
            } else {
                fragment = task.activity;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                arrayList = ReceivedFilesFragment.queryMediaFiles(fragment.getFinalContext());
            }
            // A null result throws here and is caught, so fileCategories is never set to null.
            Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            fragment.fileCategories = arrayList;
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }

    // The resumed value first goes through FileUtils.throwOnFailure, and then the same scan and
    // assignment as invoke run.
    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            ReceivedFilesFragment fragment;
            ArrayList<TransferState> arrayList;
            if (Build.VERSION.SDK_INT >= 30) {
                // The activity field is reread on each branch. Either branch stops at the null
                // check before any scan starts.
                fragment = task.activity;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                arrayList = ReceivedFilesFragment.scanDownloadFolder(fragment.getFinalContext());
            } else {
                fragment = task.activity;
                if (fragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                arrayList = ReceivedFilesFragment.queryMediaFiles(fragment.getFinalContext());
            }
            Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
            // The result is stored only when the whole scan returned, so a failed scan leaves the
            // earlier list in place.
            fragment.fileCategories = arrayList;
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }

    public LoadRecFilesCoroutine(RecFileLoader recFileLoader, Continuation<? super LoadRecFilesCoroutine> continuation) {
        // Arity 2 matches the two-argument (scope, continuation) shape of Function2.
        super(2, (Continuation) continuation);
        task = recFileLoader;
    }

    // create ignores obj and ties the new instance to the same task, so every copy writes into
    // that task's fragment.
    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadRecFilesCoroutine(task, (Continuation) continuation);
    }
}
