package app.history.video;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import b.a.y;
import g.f_2;
import g.h.j.a.e_2;
import g.h.j.a.h_2;
import g.j.a.p;
import g.j.b.d_2;

import java.io.File;
import java.util.Iterator;

/**
 * Deletes each selected video file, drops its entry from videoList, and asks the media scanner to
 * rescan the path.
 */
@e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisVideoFrag.HisRecVideoFrag$Companion$DeleteSelectedData$doInBackground$2", f = "HisRecVideoFrag.kt", l = {}, m = "invokeSuspend")
public final class RecDeleteCoroutine extends h_2 implements p {
    public final RecDeleteScope holder;

    @Override
    public Object d(Object o, Object o1 ) {
        y yVar = (y) o;
        g.h.d_2<? super f_2> continuation = (g.h.d_2) o1;
        return ((RecDeleteCoroutine) a(yVar, continuation)).g(f_2.a);
    }

    public RecDeleteCoroutine(RecDeleteScope holder2, g.h.d_2<? super RecDeleteCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.holder = holder2;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> completion) {
        return (g.h.d_2<f_2>) (g.h.d_2) new RecDeleteCoroutine(this.holder, (g.h.d_2) completion);
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // The loop iterates selectedVideos while removing from videoList. If both fields held
            // the same list, the iterator would fail on the next step.
            Iterator<FileItem> it = this.holder.activity.selectedVideos.iterator();
            while (true) {
                boolean b = it.hasNext();
                if (!b) {
                    break;
                }
                FileItem fileItem = (FileItem) it.next();
                File file = new File(fileItem.path);
                if (file.exists()) {
                    // On a failed delete the entry stays in videoList, but the scan broadcast
                    // below is still sent.
                    if (file.delete()) {
                        Log.i("deletedOrNot", d_2.j("doInBackground: ", Boolean.TRUE));

                        // Position of the deleted file in the full list, or -1
                        int i = 0;
                        Iterator<FileItem> it2 = this.holder.activity.videoList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (d_2.a(it2.next().path, fileItem.path)) {
                                break;
                            }
                            i++;
                        }

                        // Only the first entry with a matching path is removed. Other entries with
                        // the same path remain.
                        if (i != -1) {
                            this.holder.activity.videoList.remove(i);
                        }
                    }
                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    intent.setData(Uri.fromFile(file));
                    this.holder.activity.getFinalContext().sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // An exception ends the whole loop. Files handled before it stay deleted, and the rest
            // are left alone.
            Log.i("exceptionImageAdapter", d_2.j("doInBackground: ", e));
        }

        return "GotResult";
    }
}
