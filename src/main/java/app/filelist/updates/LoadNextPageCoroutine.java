/*
 * Copies the next page of files from the fragment's current file list into its loaded file list.
 * The start position comes from the shared LoadMoreCoroutineScope and the page length comes from
 * the fragment. Items already present are not added again, and the copy stops at the end of the
 * source list. Any exception is logged rather than thrown.
 */
package app.filelist.updates;

import android.util.Log;

import app.coroutines.util.FileUtils;
import app.filelist.model.FileItem;

/**
 * A coroutine that performs the next page call operation for nested files fragment
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFilesFrag.LocNestFileFrag$Companion$LoadNextPage$doInBackground$2", f = "LocNestFileFrag.kt", l = {}, m = "invokeSuspend")
public final class LoadNextPageCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final LoadMoreCoroutineScope state;

    public LoadNextPageCoroutine(LoadMoreCoroutineScope state, g.h.d_2<? super LoadNextPageCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.state = state;
    }

    @Override
    public final g.h.d_2<g.f_2> a(final Object value, final g.h.d_2<?> completion) {

        // Creates a fresh instance that is bound to the same scope state and the new completion;
        // the value argument is not read.
        return (g.h.d_2<g.f_2>) (g.h.d_2) new LoadNextPageCoroutine(state, (g.h.d_2) completion);
    }

    /** A function that performs the loadMore and always returns "GotResult"*/
    @Override
    public final Object d(Object p1, Object p2) {
        // Builds a new instance with p2 as its completion and runs its body at once, so p1 is
        // ignored and the result is whatever g returns.
        return (new LoadNextPageCoroutine(state, (g.h.d_2) p2).g(g.f_2.a));
    }

    @Override
    public final Object g(Object value) {
        FileUtils.throwOnFailure(value);
        try {

            /** The index at which the page starts*/
            int nestedFilesListSize = (state.nextIndex - 1);
            // Example: with a nextIndex of 21 and a page size of 20, the start is 20 and lastIndex
            // is 40; the loop runs while the index minus one is below 40, so it covers indices 20
            // through 40.
            int lastIndex = nestedFilesListSize + state.activity.getPageSize();

            /** A loop that fills the fetch nested files starting from the last index*/
            for (int binderListIndex = nestedFilesListSize; binderListIndex - 1 < lastIndex; binderListIndex++) {

                // Once the index passes the end of the current files, the else branch breaks out
                // of the loop, so a short final page ends early without an error.
                if (binderListIndex < state.activity.getCurrentFiles().size()){
                    if (binderListIndex < state.activity.getCurrentFiles().size()){
                        Log.i("pagiListSize", "loadMore: 222222 "+binderListIndex);
                        final FileItem fileItem = new FileItem();
                        fileItem.setName(state.activity.getCurrentFiles().get(binderListIndex).getName());
                        fileItem.setPath(state.activity.getCurrentFiles().get(binderListIndex).getPath());
                        fileItem.setCategory(state.activity.getCurrentFiles().get(binderListIndex).getCategory());
                        fileItem.setMimeType(state.activity.getCurrentFiles().get(binderListIndex).getMimeType());
                        fileItem.setSize(state.activity.getCurrentFiles().get(binderListIndex).getSize());
                        fileItem.setSelected(true);
                        // The probe is a copy marked selected, so this contains check depends on
                        // how FileItem defines equals; the stored original, not the copy, is what
                        // gets added.
                        if (!state.activity.getLoadedFiles().contains(fileItem)) {
                            state.activity.getLoadedFiles().add(state.activity.getCurrentFiles().get(binderListIndex));
                        }
                    }
                    else {
                        Log.i("pagiListSize", "loadMore: "+binderListIndex);
                    }
                }
                else {
                    break;
                }
            }
        }
        catch (final Exception exception) {

            /** print out in the log, the exception that was thrown*/
            Log.i("exceptionImageAdapter", "doInBackground: "+exception);
        }
        return "GotResult";
    }
}
