/*
 * Coroutine body that replaces the fragment's image list with the buckets of a JSON-made copy of
 * the scope's default bucket list. A ListLoadScope supplies both the fragment and the source list,
 * and invoke makes a fresh instance bound to that scope and runs invokeSuspend once with Unit, so
 * there is no suspension point. Any exception during the copy or the assignment is logged, and the
 * same marker string is returned whether or not the work succeeded.
 */
package app.image.bucket;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

import app.coroutines.util.FileUtils;
import app.filelist.event.ImageBucketList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
        c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locImageFrag.LocImageAlbumFrag$Companion$SetListAtStartCoroutine$doInBackground$2",
        f = "LocImageAlbumFrag.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ImageListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListLoadScope scope;

    @Override
    public final Object invoke(Object scopeArg, Object continuation) {
        // The scope argument is passed to create, which ignores it, so the new instance always
        // uses the captured scope.
        return ((ImageListLoadCoroutine) (Continuation) this.create(scopeArg, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ImageListLoadCoroutine(scope, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FileUtils.throwOnFailure(result);

        try {
            ImageBucketList[] bucketLists = new ImageBucketList[1];
            bucketLists[0] = scope.defList;
            ArrayList copies = new ArrayList<>(1);

            // Deep copy of the bucket list through a JSON round trip
            for (int i = 0; i < 1; i++) {
                ImageBucketList bucketList = bucketLists[i];
                // Serialising and then deserialising gives the fragment bucket objects separate
                // from scope.defList, so later edits to one list do not reach the other.
                String json = new Gson().toJson(bucketList, ImageBucketList.class);
                ImageBucketList copy = (ImageBucketList) new Gson().fromJson(json, ImageBucketList.class);
                copies.add(copy);
            }

            // Clearing happens before the copy is checked: if fromJson yields null, requireNonNull
            // throws, the catch logs it and the fragment keeps the cleared, empty list.
            scope.activity.imagesList.clear();
            if (!copies.isEmpty()) {

                LocImageFragment activity = scope.activity;
                Object first = copies.get(0);
                Objects.requireNonNull(first);
                activity.imagesList = ((ImageBucketList) first).buckets;
            }
        } catch (Exception e) {
            String tag = "exceptionImageAdapter";
            String message = "doInBackground: " + e;
            Log.i(tag, message);
        }

        return "GotResult";
    }

    public ImageListLoadCoroutine(ListLoadScope scope, Continuation<? super ImageListLoadCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.scope = scope;
    }
}
