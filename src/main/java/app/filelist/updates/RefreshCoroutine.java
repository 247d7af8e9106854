/*
 * Clears the selected flag on every item in the list held by a RefreshListLoader, and logs each
 * item's state before checking it. Any exception during the pass is logged and swallowed, and the
 * body returns the string GotResult either way.
 */
package app.filelist.updates;

import android.util.Log;

import app.coroutines.util.FileUtils;

/**
 * A coroutine that performs the refresh operation for nested files fragment
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFilesFrag.LocNestFileFrag$Companion$RefreshListCoroutine$doInBackground$2", f = "LocNestFileFrag.kt", l = {}, m = "invokeSuspend")
public final class RefreshCoroutine extends g.h.j.a.h_2 implements g.j.a.p {
    public final RefreshListLoader refreshSource;

    public RefreshCoroutine(RefreshListLoader refreshSource, g.h.d_2<? super RefreshCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.refreshSource = refreshSource;
    }

    @Override
    public final g.h.d_2<g.f_2> a(final Object value, final g.h.d_2<?> completion) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new RefreshCoroutine(refreshSource, (g.h.d_2) completion);
    }

    /** A function that clears the selection of all items and always returns "GotResult"*/
    @Override
    public final Object d(Object p1, Object p2) {
        // Starts a new instance with p2 as its completion and runs the body immediately; p1 is not
        // read.
        return new RefreshCoroutine(refreshSource, (g.h.d_2) p2).g(g.f_2.a);
    }

    @Override
    public final Object g(Object value) {
        FileUtils.throwOnFailure(value);
        try {
            Log.i("checkRefre", "setUserVisibleHint: inside refresh 111 ");
            int imagePosition = -1;
            // The size is read once, before the loop. For a size of 3, the post-increment test
            // compares -1, 0, 1 and 2 against 2, so it visits positions 0, 1 and 2. An empty list
            // skips the loop.
            int size = refreshSource.getItems().size();
            while(imagePosition++ < (size - 1)) {

                Log.i("checkRefre", "setUserVisibleHint: inside refresh 222 "+refreshSource.getItems().get(imagePosition).getSelected()+" ");
                if (refreshSource.getItems().get(imagePosition).getSelected()) {
                    refreshSource.getItems().get(imagePosition).setSelected(false);
                }
            }
        } catch (final Exception exception) {
            Log.i("exceptionImageAdapter", "doInBackground: " + exception);
        }
        return "GotResult";
    }
}
