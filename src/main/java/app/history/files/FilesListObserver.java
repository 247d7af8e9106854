/*
 * Rebuilds the categories view from each list emitted by the observed LiveData. It clears the
 * fragment's selectedFiles, then launches SentFileLoadCoroutine on a new SentFilesScope that holds
 * the fragment and the list.
 */
package app.history.files;

import androidx.lifecycle.Observer;

import app.coroutines.util.FileUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FilesListObserver implements Observer {
    public final ReceivedCategoriesFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        ReceivedCategoriesFragment fragment = this.fragment;
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each emission is the whole sent record: the categories are built afresh from it.
        fragment.selectedFiles.clear();
        SentFilesScope sentFilesScope = new SentFilesScope(fragment, list);
        // Each emission gets its own SentFilesScope, and the launched job is kept on that scope.
        sentFilesScope.job = FileUtils.launch(sentFilesScope, null, 0, new SentFileLoadCoroutine(sentFilesScope, null), 3, null);
    }

    public FilesListObserver(ReceivedCategoriesFragment receivedCategoriesFragment) {
        this.fragment = receivedCategoriesFragment;
    }
}
