/*
 * Coroutine body that replaces the fragment's bucket list with a copy of the loader's
 * BucketsLoadedEvent. The copy is made by writing the event to JSON with Gson and reading it back.
 * The fragment's list then holds new bucket objects instead of the ones in the event. Any
 * exception is logged and swallowed.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.bucket.AudioBucket;
import app.filelist.event.BucketsLoadedEvent;

import java.util.ArrayList;
import java.util.Objects;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.dorraTroFrag.DorraTroAlbumFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "DorraTroAlbumFrag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DefListLoader instance;

    @Override
    public Object invoke(Object value, Object completionValue) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) completionValue;
        // Runs the body of a new instance at once on the calling thread, whatever the scope is.
        new SetListAtStartCoroutine(instance, completion).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }


    public SetListAtStartCoroutine(DefListLoader loader, kotlin.coroutines.Continuation<? super SetListAtStartCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.instance = loader;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SetListAtStartCoroutine(
                instance, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        FileUtils.throwOnFailure(value);
        try {
            // The single event is wrapped in a one-element array, so the loop below runs exactly
            // once.
            BucketsLoadedEvent[] events = new BucketsLoadedEvent[1];
            BucketsLoadedEvent arrBucket = instance.defList;
            if (arrBucket == null) {
                Intrinsics.throwUninitializedPropertyAccessException("defList");
                throw null;
            }
            events[0] = arrBucket;
            ArrayList<BucketsLoadedEvent> finalVideoList = new ArrayList<>(1);

            int i = 0;
            while (i < 1) {
                BucketsLoadedEvent thisBuck = events[i];
                Objects.requireNonNull(thisBuck);
                // The Gson round trip builds a new BucketsLoadedEvent from the serialized fields.
                // Later changes to the fragment's buckets do not reach the loader's event, and the
                // reverse also holds.
                String json = new com.google.gson.Gson().toJson(thisBuck, BucketsLoadedEvent.class);
                Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(this, Even\u2026VideoBuckets::class.java)");
                finalVideoList.add((BucketsLoadedEvent) new com.google.gson.Gson().fromJson(json, BucketsLoadedEvent.class));

                i += 1;
            }
            VideoBucketFragment fragment = instance.activity;
            if (fragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            // The list is cleared before it is replaced. If the copy step failed, the code never
            // gets here, and the fragment keeps its old buckets.
            fragment.buckets.clear();
            // This is true whenever the copy step succeeded, since exactly one event was added.
            if (!finalVideoList.isEmpty()) {
                VideoBucketFragment videoBucketFragment = instance.activity;
                if (videoBucketFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }
                BucketsLoadedEvent first = finalVideoList.get(0);
                Intrinsics.checkNotNull(first);
                ArrayList<AudioBucket> audioBuckets = first.buckets;
                Intrinsics.checkNotNullParameter(audioBuckets, "<set-?>");
                // The fragment now points at the copied event's bucket list, instead of filling
                // the cleared list.
                videoBucketFragment.buckets = audioBuckets;
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter"
                    , Intrinsics.stringPlus("doInBackground: ", e));
        }
        return "GotResult";
    }
}
