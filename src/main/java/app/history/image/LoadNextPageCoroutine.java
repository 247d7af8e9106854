package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$LoadNextPage$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final PagingState $context;

    public LoadNextPageCoroutine(PagingState state, g.h.d_2<? super LoadNextPageCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.$context = state;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new LoadNextPageCoroutine(this.$context, (g.h.d_2) continuation);
    }

    @Override
    public Object d(Object scope, Object continuation) {
        // Runs the body at once on a fresh instance; every path returns "GotResult".
        new LoadNextPageCoroutine(this.$context, (g.h.d_2) continuation).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            int i = this.$context.pageCount - 1;
            int end = this.$context.activity.maxLoadCount + i;
            while (i - 1 < end) {
                if (i >= this.$context.activity.allImages.size()) {
                    return "GotResult";
                }
                if (i < this.$context.activity.allImages.size()) {
                    Log.i("pagiListSize", g.j.b.d_2.j("loadMore: 222222 ", Integer.valueOf(i)));
                    FileItem item = new FileItem();
                    item.setName(this.$context.activity.allImages.get(i).name);
                    item.setPath(this.$context.activity.allImages.get(i).path);
                    item.selected = true;
                    // The probe copies name and path with selected set. The element added is the
                    // original from allImages, not the probe.
                    if (!this.$context.activity.displayedImages.contains(item)) {
                        this.$context.activity.displayedImages.add(this.$context.activity.allImages.get(i));
                    }
                } else {
                    Log.i("pagiListSize", g.j.b.d_2.j("loadMore: ", Integer.valueOf(i)));
                }
                i++;
            }
            return "GotResult";
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", g.j.b.d_2.j("doInBackground: ", e));
            return "GotResult";
        }
    }
}
