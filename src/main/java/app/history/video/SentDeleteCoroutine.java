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

import java.util.Iterator;

/**
 * For each selected video, removes its path through the sender view model and drops the first
 * matching entry from allVideos.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisSentVideoFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisSentVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class SentDeleteCoroutine extends h_2 implements p {
    public final SentVideoHolder holder;

    public SentDeleteCoroutine( SentVideoHolder SentVideoHolder, g.h.d_2<? super SentDeleteCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.holder = SentVideoHolder;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> completion) {
        return (g.h.d_2<f_2>) (g.h.d_2) new SentDeleteCoroutine( this.holder, (g.h.d_2) completion);
    }

    @Override
    public Object d(Object obj, Object obj2) {
        y yVar = (y) obj;
        g.h.d_2<? super Object> continuation = (g.h.d_2) obj2;
        return ((SentDeleteCoroutine) a(yVar, continuation)).g(f_2.a);
    }

    @Override
    public final Object g(Object obj) {
        int i;
        FileUtils.throwOnFailure(obj);
        try {
            // Iterates selectedVideos while removing from allVideos. The two fields must not hold
            // the same list.
            for (FileItem fileItem : (this.holder.activity).selectedVideos) {
                (this.holder.activity).getSenderViewModel().deletePath(fileItem.path);
                Iterator<FileItem> it = (this.holder.activity).allVideos.iterator();
                int i2 = 0;

                // Linear search that yields the index of the first path match, or -1 when there is
                // none.
                while (true) {
                    if (!it.hasNext()) {
                        i = -1;
                        break;
                    } else if (d_2.a(it.next().path, fileItem.path)) {
                        i = i2;
                        break;
                    } else {
                        i2 = i2 + 1;
                    }
                }

                // A selected item not found in allVideos is only logged. Its deletePath call has
                // already been made.
                if (i != -1) {
                    Log.i("restartAgain", "doInBackground: image yes 111 ");
                    (this.holder.activity).allVideos.remove(i);
                } else {
                    Log.i("restartAgain", "doInBackground: image yes 222 ");
                }
            }
        } catch (Exception e) {
            // An exception abandons the remaining selections. Earlier removals are kept.
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", e));
        }
        return "GotResult";
    }
}
