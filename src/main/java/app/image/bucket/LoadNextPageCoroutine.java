/*
 * Coroutine body that appends the next page of images from the fragment's allImages to its
 * displayedImages, using the indices kept in a PageLoadScope. invoke builds a fresh instance and
 * runs invokeSuspend on it directly, so the whole page is copied in one pass with no suspension
 * point. Any exception is caught and only logged, so both methods always return the same
 * "GotResult" marker.
 */
package app.image.bucket;

import android.util.Log;

import java.util.ArrayList;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locImageFrag.LocImageFragment$Companion$LoadNextPage$doInBackground$2", f = "LocImageFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Shared paging state; currentIndex is read as a 1-based position, and the ImagesFragment
    // reached through activity supplies both lists.
    public final PageLoadScope state;

    @Override
    public Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        new LoadNextPageCoroutine(this.state, continuation).invokeSuspend(kotlin.Unit.INSTANCE);
        return "GotResult";
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileUtils.throwOnFailure(obj);
        try {
            // The window runs from currentIndex - 1 through currentIndex - 1 + thumbnailSize
            // inclusive, because the loop test is i - 1 < lastIndex. With currentIndex 1 and
            // thumbnailSize 20 that is indices 0 to 20, 21 items, cut short at the end of
            // allImages.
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
                    // The copy built above is used only for this membership test, so whether
                    // duplicates are skipped depends on how FileItem defines equality; the
                    // original item, not the copy, is what gets added.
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

    public LoadNextPageCoroutine(PageLoadScope pageLoadScope, kotlin.coroutines.Continuation<? super LoadNextPageCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.state = pageLoadScope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadNextPageCoroutine(this.state, (kotlin.coroutines.Continuation) continuation);
    }
}
