/*
 * Copies the next window of entries from the fragment's allVideos into its filteredVideos. The
 * work runs as the body of a Kotlin suspend lambda that never suspends. The window starts at the
 * scope's pageIndex minus one and covers the fragment's thumbDelay plus one entries. An entry is
 * skipped when filteredVideos already holds an equal item. The coroutine reaches the fragment only
 * through the shared PageLoadScope, so the caller sets pageIndex before launching it, and every
 * path ends by returning the string GotResult.
 */
package app.dorratro.fragment;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import java.util.ArrayList;

import app.filelist.model.FileItem;
import app.coroutines.util.FileUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.dorraTroFrag.DorraTroFragment$Companion$LoadNextPage$doInBackground$2", f = "DorraTroFragment.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Shared with the launcher; it supplies pageIndex and the fragment whose lists are read and
    // filled.
    public final PageLoadScope scope;

    public LoadNextPageCoroutine(PageLoadScope pageLoadScope, kotlin.coroutines.Continuation<? super LoadNextPageCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.scope = pageLoadScope;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each call builds a fresh instance bound to the same scope, so no state carries over from
        // an earlier run.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LoadNextPageCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // Runs the body at once with Unit as the incoming result; the first argument is ignored.
        return new LoadNextPageCoroutine(this.scope, (kotlin.coroutines.Continuation) continuation).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes to FileUtils.throwOnFailure before the lists are touched.
        FileUtils.throwOnFailure(obj);
        try {
            PageLoadScope pageLoadScope = this.scope;
            // Example: pageIndex 11 and thumbDelay 10 give index 10 and lastIndex 20, and the test
            // index - 1 < lastIndex lets index run from 10 to 20, eleven entries; a pageIndex
            // below 1 gives a negative index whose get throws and is caught below.
            int index = pageLoadScope.pageIndex - 1;
            int lastIndex = pageLoadScope.activity.thumbDelay + index;
            while (index - 1 < lastIndex) {
                VideosFragment dorraTroFragment = this.scope.activity;
                // Reaching the end of allVideos ends the window early with the same result string.
                if (index < dorraTroFragment.allVideos.size()) {
                    VideosFragment dorraTroFragment2 = this.scope.activity;
                    if (index < dorraTroFragment2.allVideos.size()) {
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: 222222 ", Integer.valueOf(index)));
                        // The copy serves only the contains test, which relies on FileItem
                        // equality; the object added below is the original entry from allVideos.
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
                        Log.i("pagiListSize", Intrinsics.stringPlus("loadMore: ", Integer.valueOf(index)));
                    }
                    index++;
                } else {
                    return "GotResult";
                }
            }
        } catch (Exception ex) {
            Log.i("exceptionImageAdapter", Intrinsics.stringPlus("doInBackground: ", ex));
        }
        return "GotResult";
    }
}
