package app.files.fragment;

/**
 * Runs NonEmptyListRefresher at once on the calling thread and posts nothing itself.
 */
public final class NonEmptyListRefreshLauncher implements Runnable {

    public final SelectAllTask owner;

    public NonEmptyListRefreshLauncher(SelectAllTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SelectAllTask owner = this.owner;
        g.j.b.d_2.e(owner, "this$0");
        NonEmptyListRefresher emptyListRefresher = new NonEmptyListRefresher(owner);
        emptyListRefresher.run();
    }
}
