package app.dorratro.fragment;

import android.util.Log;

import java.util.ArrayList;

import app.filelist.model.FileItem;
import app.coroutines.util.FileUtils;

@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.dorraTroFrag.DorraTroFragment$Companion$LoadNextPage$doInBackground$2", f = "DorraTroFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final PageLoadScope scope;

    public LoadNextPageCoroutine(PageLoadScope pageLoadScope, g.h.d_2<? super LoadNextPageCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.scope = pageLoadScope;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new LoadNextPageCoroutine(this.scope, (g.h.d_2) continuation);
    }

    @Override
    public Object d(Object obj, Object continuation) {
        return new LoadNextPageCoroutine(this.scope, (g.h.d_2) continuation).g(g.f_2.a);
    }

    // Walks indices pageIndex-1 through pageIndex-1+thumbDelay inclusive. For example, pageIndex 1
    // and thumbDelay 10 visit indices 0..10, which is 11 items. The walk stops early at the end of
    // allVideos. Exceptions are logged, and "GotResult" is returned either way.
    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            PageLoadScope pageLoadScope = this.scope;
            int index = pageLoadScope.pageIndex - 1;
            int lastIndex = pageLoadScope.activity.thumbDelay + index;
            while (index - 1 < lastIndex) {
                VideosFragment dorraTroFragment = this.scope.activity;
                if (index < dorraTroFragment.allVideos.size()) {
                    VideosFragment dorraTroFragment2 = this.scope.activity;
                    if (index < dorraTroFragment2.allVideos.size()) {
                        Log.i("pagiListSize", g.j.b.d_2.j("loadMore: 222222 ", Integer.valueOf(index)));
                        // This copy, marked selected, is only a probe for the contains test. The
                        // original allVideos entry is what gets added to filteredVideos.
                        FileItem imagesBucketModel = new FileItem();
                        VideosFragment dorraTroFragment3 = this.scope.activity;
                        imagesBucketModel.setName(dorraTroFragment3.allVideos.get(index).name);
                        VideosFragment dorraTroFragment4 = this.scope.activity;
                        imagesBucketModel.setPath(dorraTroFragment4.allVideos.get(index).path);
                        VideosFragment dorraTroFragment5 = this.scope.activity;
                        imagesBucketModel.category = dorraTroFragment5.allVideos.get(index).category;
                        VideosFragment dorraTroFragment6 = this.scope.activity;
                        imagesBucketModel.setMimeType(dorraTroFragment6.allVideos.get(index).mimeType);
                        VideosFragment dorraTroFragment7 = this.scope.activity;
                        imagesBucketModel.size = dorraTroFragment7.allVideos.get(index).size;
                        imagesBucketModel.selected = true;
                        VideosFragment dorraTroFragment8 = this.scope.activity;
                        if (!dorraTroFragment8.filteredVideos.contains(imagesBucketModel)) {
                            VideosFragment dorraTroFragment9 = this.scope.activity;
                            ArrayList<FileItem> filtered = dorraTroFragment9.filteredVideos;
                            VideosFragment dorraTroFragment10 = this.scope.activity;
                            filtered.add(dorraTroFragment10.allVideos.get(index));
                        }
                    } else {
                        Log.i("pagiListSize", g.j.b.d_2.j("loadMore: ", Integer.valueOf(index)));
                    }
                    index++;
                } else {
                    return "GotResult";
                }
            }
        } catch (Exception ex) {
            Log.i("exceptionImageAdapter", g.j.b.d_2.j("doInBackground: ", ex));
        }
        return "GotResult";
    }
}
