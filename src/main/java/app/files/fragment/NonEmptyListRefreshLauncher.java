/*
 * Runs a NonEmptyListRefresher for the given SelectAllTask at once on the current thread, so its
 * check and view model update happen before run returns.
 */
package app.files.fragment;

import kotlin.jvm.internal.Intrinsics;

public final class NonEmptyListRefreshLauncher implements Runnable {

    public final SelectAllTask owner;

    public NonEmptyListRefreshLauncher(SelectAllTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectAllTask owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        NonEmptyListRefresher emptyListRefresher = new NonEmptyListRefresher(owner);
        emptyListRefresher.run();
    }
}
