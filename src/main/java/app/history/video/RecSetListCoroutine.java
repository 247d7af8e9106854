/*
 * Loads the fragment's full video list as a coroutine body by calling the fragment's static loader
 * with its context and storing the result in videoList. The holder scope gives the fragment, and
 * other tasks here, such as paging and delete, read that same list. On any exception the previous
 * list is kept and the error is only logged.
 */
package app.history.video;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

@DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecSetListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecSetListScope holder;

    @Override
    public Object invoke(Object o, Object o1 ) {
        CoroutineScope yVar = (CoroutineScope) o;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o1;
        return ((RecSetListCoroutine) create(yVar, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public RecSetListCoroutine(RecSetListScope holder2, kotlin.coroutines.Continuation completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.holder = holder2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return (kotlin.coroutines.Continuation) (kotlin.coroutines.Continuation) new RecSetListCoroutine(this.holder, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            VideoListFragment videoListFragment = this.holder.activity;
            // If loading throws, the assignment below never runs, so videoList keeps its previous
            // contents rather than becoming empty.
            ArrayList<FileItem> videoList = VideoListFragment.loadVideos(videoListFragment.getFinalContext());
            // A null result throws here, inside the try, and is logged the same way, leaving
            // videoList unchanged.
            Intrinsics.checkNotNullParameter(videoList, "<set-?>");
            videoListFragment.videoList = videoList;
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", kotlin.jvm.internal.Intrinsics.stringPlus("doInBackground: ", e));
        }

        // Same marker string whether loading succeeded or not.
        return "GotResult";
    }
}
