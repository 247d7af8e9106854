package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import java.util.Iterator;

@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$SelectAllData$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class SelectAllCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final SentImageSelector $context;

    public SelectAllCoroutine(SentImageSelector context, g.h.d_2<? super SelectAllCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.$context = context;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new SelectAllCoroutine(this.$context, (g.h.d_2) continuation);
    }

    @Override
    public Object d(Object scope, Object continuation) {
        new SelectAllCoroutine(this.$context, (g.h.d_2) continuation).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // Cleared in both cases. Deselecting leaves it empty, and selecting rebuilds it with
            // each item exactly once even if some were already selected.
            this.$context.activity.selectedImages.clear();
            if (this.$context.selected) {
                for (FileItem item : this.$context.activity.allImages) {
                    item.selected = true;
                    this.$context.activity.selectedImages.add(item);
                }
            } else {
                Iterator<FileItem> it = this.$context.activity.allImages.iterator();
                while (it.hasNext()) {
                    it.next().selected = false;
                }
            }
        } catch (Exception e2) {
            // A throw mid-loop leaves earlier items changed and later ones untouched.
            Log.i("exceptionImageAdapter", g.j.b.d_2.j("doInBackground: ", e2));
        }
        return "GotResult";
    }
}
