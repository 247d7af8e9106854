package app.image.bucket;

import android.util.Log;

import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import g.f_2;

/**
 * Coroutine body that appends the next page of allImages to displayedImages.
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locImageFrag.LocImageFragment$Companion$LoadNextPage$doInBackground$2", f = "LocImageFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final PageLoadScope state;

    @Override
    public Object d(Object obj, Object obj2) {
        g.h.d_2 continuation = (g.h.d_2) obj2;
        // Runs the body directly on a fresh coroutine and returns its marker string.
        new LoadNextPageCoroutine(this.state, continuation).g(f_2.a);
        return "GotResult";
    }

    @Override
    public final Object g(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // The window runs from currentIndex - 1 to thumbnailSize + currentIndex - 1 inclusive,
            // capped at allImages.size(). For example, currentIndex 1 and thumbnailSize 20 visit
            // indices 0 to 20.
            int i = this.state.currentIndex - 1;
            int lastIndex = this.state.activity.thumbnailSize + i;
            while (i - 1 < lastIndex) {
                if (i >= this.state.activity.allImages.size()) {
                    break;
                }
                if (i < this.state.activity.allImages.size()) {
                    Log.i("pagiListSize", "loadMore: 222222 " + i);
                    FileItem materialFile = new FileItem();

                    materialFile.setName(this.state.activity.allImages.get(i).name);
                    materialFile.setPath(this.state.activity.allImages.get(i).path);

                    materialFile.category = this.state.activity.allImages.get(i).category;
                    materialFile.setMimeType(this.state.activity.allImages.get(i).mimeType);
                    materialFile.size = this.state.activity.allImages.get(i).size;
                    materialFile.selected = true;
                    // The presence test uses the copy, but the original item from allImages is
                    // what gets added.
                    if (!this.state.activity.displayedImages.contains(materialFile)) {
                        ArrayList displayedImages = this.state.activity.displayedImages;
                        displayedImages.add(this.state.activity.allImages.get(i));
                    }
                } else {
                    Log.i("pagiListSize", "loadMore: " + i);
                }
                i++;
            }
        } catch (Exception e) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e);
        }
        return "GotResult";
    }

    public LoadNextPageCoroutine(PageLoadScope pageLoadScope, g.h.d_2<? super LoadNextPageCoroutine> continuation) {
        super(2, (g.h.d_2) continuation);
        this.state = pageLoadScope;
    }

    @Override
    public final g.h.d_2<f_2> a(Object obj, g.h.d_2<?> continuation) {
        return (g.h.d_2<f_2>) (g.h.d_2) new LoadNextPageCoroutine(this.state, (g.h.d_2) continuation);
    }
}
