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

/**
 * Sets the selected flag on every videoList entry and rebuilds selectedVideos to match.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$SelectAllData$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecSelectAllCoroutine extends h_2 implements p {
    public final SelectAllController holder;

    public RecSelectAllCoroutine(SelectAllController holder2, g.h.d_2<? super RecSelectAllCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.holder = holder2;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> completion) {
        return (g.h.d_2<f_2>) (g.h.d_2) new RecSelectAllCoroutine(this.holder, (g.h.d_2) completion);
    }

    @Override
    public Object d(Object obj, Object obj2) {
        y yVar = (y) obj;
        g.h.d_2<? super Object> continuation = (g.h.d_2) obj2;
        return ((RecSelectAllCoroutine) a(yVar, continuation)).g(f_2.a);
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Clearing first means selectedVideos ends up as either all of videoList or empty,
            // never mixed with earlier picks.
            this.holder.activity.selectedVideos.clear();
            if (this.holder.selectAll) {
                for (FileItem fileItem : this.holder.activity.videoList) {
                    fileItem.selected = true;
                    this.holder.activity.selectedVideos.add(fileItem);
                }
            } else {
                for (FileItem fileItem : this.holder.activity.videoList) {
                    fileItem.selected = false;
                }
            }
        } catch (Exception e) {
            // An exception midway leaves some entries flagged and selectedVideos only partly
            // filled.
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", e));
        }
        return "GotResult";
    }
}
