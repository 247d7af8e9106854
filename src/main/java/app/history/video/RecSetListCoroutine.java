package app.history.video;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import b.a.y;
import g.f_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;
import g.j.b.d_2;

import java.util.ArrayList;

/**
 * Replaces videoList with a fresh load from storage. videoItems and selectedVideos are left as
 * they are.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecSetListCoroutine extends h_2 implements p {
    public final RecSetListScope holder;

    @Override
    public Object d(Object o, Object o1 ) {
        y yVar = (y) o;
        g.h.d_2<? super Object> continuation = (g.h.d_2) o1;
        return ((RecSetListCoroutine) a(yVar, continuation)).g(f_2.a);
    }

    public RecSetListCoroutine(RecSetListScope holder2, g.h.d_2<? super RecSetListCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.holder = holder2;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> completion) {
        return (g.h.d_2<f_2>) (g.h.d_2) new RecSetListCoroutine(this.holder, (g.h.d_2) completion);
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            VideoListFragment videoListFragment = this.holder.activity;
            // The field is assigned only after loadVideos returns, so a failure keeps the previous
            // list.
            ArrayList<FileItem> videoList = VideoListFragment.loadVideos(videoListFragment.getFinalContext());
            d_2.e(videoList, "<set-?>");
            videoListFragment.videoList = videoList;
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", e));
        }

        return "GotResult";
    }
}
