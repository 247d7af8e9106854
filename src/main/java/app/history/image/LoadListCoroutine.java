package app.history.image;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;
import app.filetransfer.sender.model.AppInfo;

import java.util.List;

@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locHistory.hisImageFrag.HisSentImageFrag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "HisSentImageFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadListCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final ListRefreshScope $context;

    public LoadListCoroutine(ListRefreshScope context, g.h.d_2<? super LoadListCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.$context = context;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new LoadListCoroutine(this.$context, (g.h.d_2) continuation);
    }

    @Override
    public Object d(Object scope, Object continuation) {
        new LoadListCoroutine(this.$context, (g.h.d_2) continuation).g(g.f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            List<AppInfo> list = this.$context.items;
            g.j.b.d_2.b(list);
            int i = 0;
            // Last valid index, so an empty list gives -1 and skips the loop. With three items the
            // loop visits 0, 1 and 2, then stops on the break.
            int size = list.size() - 1;
            if (size >= 0) {
                while (true) {
                    int i2 = i + 1;
                    FileItem item = new FileItem();
                    List<AppInfo> list2 = this.$context.items;
                    g.j.b.d_2.b(list2);
                    AppInfo appInfo = list2.get(i);
                    g.j.b.d_2.b(appInfo);
                    item.setName(appInfo.name);
                    List<AppInfo> list3 = this.$context.items;
                    g.j.b.d_2.b(list3);
                    AppInfo appInfo2 = list3.get(i);
                    g.j.b.d_2.b(appInfo2);
                    item.setPath(appInfo2.path);
                    List<AppInfo> list4 = this.$context.items;
                    g.j.b.d_2.b(list4);
                    AppInfo appInfo3 = list4.get(i);
                    g.j.b.d_2.b(appInfo3);
                    item.selected = appInfo3.selected;
                    List<AppInfo> list5 = this.$context.items;
                    g.j.b.d_2.b(list5);
                    AppInfo appInfo4 = list5.get(i);
                    g.j.b.d_2.b(appInfo4);
                    item.setMimeType(appInfo4.mimeType);
                    List<AppInfo> list6 = this.$context.items;
                    g.j.b.d_2.b(list6);
                    AppInfo appInfo5 = list6.get(i);
                    g.j.b.d_2.b(appInfo5);
                    item.size = appInfo5.size;
                    // Items already appended stay in allImages if a later element throws.
                    this.$context.activity.allImages.add(item);
                    if (i == size) {
                        break;
                    }
                    i = i2;
                }
            }
            return "GotResult";
        } catch (Exception e2) {
            Log.i("exceptionImageAdapter", g.j.b.d_2.j("doInBackground: image ", e2));
            return "GotResult";
        }
    }
}
