/*
 * Runs a SelectedListRefresher for the given SelectAllTask inline on the calling thread, so its
 * view model update completes before run returns.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SelectedListRefreshLauncher implements Runnable {

    public final SelectAllTask owner;

    public SelectedListRefreshLauncher(SelectAllTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectAllTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        SelectedListRefresher poster = new SelectedListRefresher(owner);
        poster.run();
    }
}
