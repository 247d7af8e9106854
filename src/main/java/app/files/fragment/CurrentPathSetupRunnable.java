/*
 * Starts the nested file list's loading coroutine and makes the current path label clickable, as
 * one deferred step run against a NestedFilesFragment.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import app.coroutines.util.FileUtils;

import com.fenlalia.parralel.share.data.filetransfer.sharing.free.R;

public final class CurrentPathSetupRunnable implements Runnable {

    public final NestedFilesFragment fragment;

    public CurrentPathSetupRunnable(NestedFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        NestedFilesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        try {
            ListLoaderScope scope = new ListLoaderScope(fragment, fragment.allFiles);
            // The job returned by launch replaces the scope's initial job, so later reads of
            // scope.job and getCoroutineContext refer to this launched task; exceptions here or on
            // the next line are swallowed.
            scope.job = FileUtils.launch(scope, null, 0, new NestedFileStartTask(scope, null), 3, null);
            ((TextView) fragment.findCachedView(R.id.currentPath)).setOnClickListener(new PathClickListener(fragment));
        } catch (Exception e) {
        }
    }
}
