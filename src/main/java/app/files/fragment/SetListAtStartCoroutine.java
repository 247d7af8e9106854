package app.files.fragment;

import android.util.Log;

import app.coroutines.util.FileUtils;

/**
 * Appends every selected entry of scope's defList to the fragment's checkedFiles. Both d and g run
 * this same loop.
 */
@g.h.j.a.e_2(c = "com.fenlalia.parralel.share.data.filetransfer.sharing.free.locFragments.locFileEleven.NestedFile11Frag$Companion$SetListAtStartCoroutine$doInBackground$2", f = "NestedFile11Frag.kt", l = {}, m = "invokeSuspend")
public final class SetListAtStartCoroutine extends g.h.j.a.h_2 implements g.j.a.p {

    public final ListLoaderScope scope;

    public SetListAtStartCoroutine(ListLoaderScope scope, g.h.d_2<? super SetListAtStartCoroutine> completion) {
        super(2, (g.h.d_2) completion);
        this.scope = scope;
    }

    @Override
    public final g.h.d_2<g.f_2> a(Object value, g.h.d_2<?> completion) {
        return (g.h.d_2<g.f_2>) (g.h.d_2) new SetListAtStartCoroutine(scope, (g.h.d_2) completion);
    }

    // Runs the body directly instead of creating a new coroutine instance
    @Override
    public Object d(Object coroutineScope, Object completion) {
        // Each run appends without checking for duplicates, so running d and g both, or either one
        // twice, repeats entries.
        g.h.d_2 continuation = (g.h.d_2) completion;
        ListLoaderScope loaderScope = this.scope;
        if (continuation != null) {
            continuation.getContext();
        }
        FileUtils.checkResult(g.f_2.a);
        try {
            // Size is read once, so the loop covers the list as it was at the start.
            int size = loaderScope.getDefList().size();
            for (int index = 0; index < size; index++) {
                if (loaderScope.getDefList().get(index).selected) {
                    NestedFilesFragment activity = loaderScope.activity;
                    // If the activity is null, the first selected entry throws and nothing is
                    // added. Errors are only logged.
                    if (activity == null) {
                        g.j.b.d_2.k("activity");
                        throw null;
                    }
                    activity.checkedFiles.add(loaderScope.getDefList().get(index));
                }
            }
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ");
        } catch (Exception e3) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e3);
        }
        return "GotResult";
    }

    // Same loop as d. It always returns "GotResult".
    @Override
    public final Object g(Object result) {
        FileUtils.checkResult(result);
        try {
            int size = this.scope.getDefList().size();
            for (int index = 0; index < size; index++) {
                if (this.scope.getDefList().get(index).selected) {
                    ListLoaderScope loaderScope = this.scope;
                    NestedFilesFragment activity = loaderScope.activity;
                    if (activity == null) {
                        g.j.b.d_2.k("activity");
                        throw null;
                    }
                    activity.checkedFiles.add(loaderScope.getDefList().get(index));
                }
            }
            Log.i("userIsFromFile", "setUserVisibleHint: inside 12 ");
        } catch (Exception e3) {
            Log.i("exceptionImageAdapter", "doInBackground: " + e3);
        }
        return "GotResult";
    }
}
