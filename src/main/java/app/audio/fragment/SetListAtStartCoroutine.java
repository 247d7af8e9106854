/*
 * Rebuilds the fragment's bucket list from the scope's defList at startup. It deep-copies defList
 * through a Gson round trip, serializing and parsing it back. It then clears the fragment's
 * current audios list and replaces it with the copy's buckets, so later selection changes to those
 * buckets leave defList untouched.
 */
package app.audio.fragment;

import android.util.Log;

import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketModel;
import kotlin.jvm.internal.Intrinsics;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locAudioFrag.LocAudioAlbumFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "LocAudioAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final SetListScope scope;

    public SetListAtStartCoroutine(SetListScope setListScope, kotlin.coroutines.Continuation<? super SetListAtStartCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.scope = setListScope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SetListAtStartCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Runs the body synchronously in a new instance and always returns "GotResult".
        new SetListAtStartCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            BucketModel defList = this.scope.defList;
            if (defList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defList");
                throw null;
            }
            // The loop body runs once, giving list exactly one copy of defList.
            ArrayList<BucketModel> list = new ArrayList<>(1);
            for (int i = 0; i < 1; i++) {
                // Serializing with BucketModel.class and parsing the result yields new objects, so
                // the copy's buckets share no instances with defList.
                String json = new com.google.gson.Gson().toJson(defList, BucketModel.class);
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this, Even\u2026udiosBuckets::class.java)");
                list.add((BucketModel) new com.google.gson.Gson().fromJson(json, BucketModel.class));
            }
            LocAudioFragment fragment = this.scope.activity;
            if (fragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // The old list is emptied in place before the field is reassigned, so any other holder
            // of that list object also sees it empty.
            fragment.audios.clear();
            if (!list.isEmpty()) {
                LocAudioFragment fragment2 = this.scope.activity;
                if (fragment2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                BucketModel first = list.get(0);
                Intrinsics.checkNotNull(first);
                ArrayList<AudioBucket> buckets = first.buckets;
                fragment2.audios = buckets;
            }
            return "GotResult";
        } catch (Exception exception) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", exception));
            return "GotResult";
        }
    }
}
