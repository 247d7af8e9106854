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
 * Copies a window of entries from videoList into videoItems, skipping ones already present.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$LoadNextPage$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecLoadNextPageCoroutine extends h_2 implements p {
    public final RecLoadNextPageScope holder;

    public RecLoadNextPageCoroutine(RecLoadNextPageScope holder2, g.h.d_2<? super RecLoadNextPageCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.holder = holder2;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> completion) {
        return (g.h.d_2<f_2>) (g.h.d_2) new RecLoadNextPageCoroutine(this.holder, (g.h.d_2) completion);
    }

    @Override
    public Object d(Object obj, Object obj2) {
        y yVar = (y) obj;
        g.h.d_2<? super Object> continuation = (g.h.d_2) obj2;
        return ((RecLoadNextPageCoroutine) a(yVar, continuation)).g(f_2.a);
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            int numberToLoad = holder.currentPage - 1;
            // The loop runs while numberToLoad <= lastIndex, so the window covers delayMillis + 1
            // indices. For example, currentPage 11 and delayMillis 10 give indices 10 to 20, which
            // is 11 items.
            int lastIndex = this.holder.activity.delayMillis + numberToLoad;
            // Copy the next page of the full list into the shown list
            while (numberToLoad - 1 < lastIndex) {
                // Returns early once the window passes the end of videoList.
                if (numberToLoad < holder.activity.videoList.size()) {
                    if (numberToLoad < holder.activity.videoList.size()) {
                        Log.i("pagiListSize", d_2.j("loadMore: 222222 ", new Integer(numberToLoad)));
                        // This copy serves only the contains check. The element added is the
                        // original videoList entry, and the match depends on FileItem.equals.
                        FileItem fileItem = new FileItem();
                        fileItem.setName(holder.activity.videoList.get(numberToLoad).name);
                        fileItem.setPath(holder.activity.videoList.get(numberToLoad).path);
                        fileItem.category = holder.activity.videoList.get(numberToLoad).category;
                        fileItem.selected = true;
                        if (!holder.activity.videoItems.contains(fileItem)) {
                            holder.activity.videoItems.add(holder.activity.videoList.get(numberToLoad));
                        }
                    } else {
                        Log.i("pagiListSize", d_2.j("loadMore: ", new Integer(numberToLoad)));
                    }
                    numberToLoad++;
                } else {
                    return "GotResult";
                }
            }

        } catch (Exception e) {
            // An exception stops the window partway. Items already added stay in videoItems.
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", e));
        }
        return "GotResult";
    }
}
