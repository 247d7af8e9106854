/*
 * Runs a FileViewModelRefresher for the given MultiSelectTask synchronously, on whatever thread
 * runs this runnable, with no further posting or delay.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class FileRefreshLauncher implements Runnable {
    public final MultiSelectTask owner;

    public FileRefreshLauncher(MultiSelectTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MultiSelectTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FileViewModelRefresher viewModelRefresher = new FileViewModelRefresher(owner);
        viewModelRefresher.run();
    }
}
